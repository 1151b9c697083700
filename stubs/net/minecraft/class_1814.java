// Stand-in for Minecraft's Rarity (class_1814): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Item rarity: COMMON, UNCOMMON, RARE, EPIC. */
public enum class_1814 {
    /**
     * Unlike Rarity, no text formatting per value.
     */
    field_8906,
    field_8907,
    field_8903,
    field_8904
}
