// Stand-in for Minecraft's SpawnGroup (class_1311): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * Only three of Minecraft's spawn groups exist here.
 */
public enum class_1311 {
    /** MONSTER */
    field_6302,
    /** CREATURE */
    field_6294,
    MISC
}
