// Stand-in for Minecraft's TooltipType (class_1836): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Whether a tooltip is the basic or the advanced (F3+H) one. */
public enum class_1836 {
    BASIC,
    ADVANCED
}
