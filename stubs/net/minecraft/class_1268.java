// Stand-in for Minecraft's Hand (class_1268): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND,
    OFF_HAND
}
