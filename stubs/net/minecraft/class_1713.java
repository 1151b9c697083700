// Stand-in for Minecraft's SlotActionType (class_1713): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The kinds of slot click the stand-in handles. */
public enum class_1713 {
    /** PICKUP: a plain left or right click. */
    field_7790,
    /** QUICK_MOVE: a shift-click. */
    field_7794
}
