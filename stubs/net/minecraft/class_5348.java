// Stand-in for Minecraft's StringVisitable (class_5348): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Something that reads as a plain string. */
public interface class_5348 {
    String getString();
}
