// Stand-in for Minecraft's CustomPayload (class_8710): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A mod network packet. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The id of a payload type. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
