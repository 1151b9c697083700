// Stand-in for Minecraft's SpawnReason (class_3730): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public enum class_3730 {
    /** The reason the mod passes when it creates projectiles and lightning. */
    field_16471
}
