// Stand-in for Minecraft's PacketEncoder (class_9142): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Writes a value to a buffer. */
@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
