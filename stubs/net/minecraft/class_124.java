// Stand-in for Minecraft's Formatting (class_124): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Text colors the mod uses. */
public enum class_124 {
    field_1061('c'),
    field_1078('9'),
    field_1080('7');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    /** The section-sign code, e.g. "§c", as in the game. */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
