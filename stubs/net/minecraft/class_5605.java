// Stand-in for Minecraft's Dilation (class_5605): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** How far a cuboid grows past its size on every side. */
public record class_5605(float radius) {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605(0.0F);
}
