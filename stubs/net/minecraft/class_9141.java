// Stand-in for Minecraft's PacketDecoder (class_9141): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Reads a value from a buffer. */
@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
