// Stand-in for Minecraft's BlockRenderType (class_2464): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * Only MODEL here; Minecraft's enum also has INVISIBLE.
 */
public enum class_2464 {
    /** MODEL */
    field_11458
}
