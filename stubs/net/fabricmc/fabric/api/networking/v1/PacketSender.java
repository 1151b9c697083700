// Stand-in for Fabric API's PacketSender: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

/** Sends packets to the other side; handed to JOIN listeners. The mod sends nothing through it. */
public interface PacketSender {
}
