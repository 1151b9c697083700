// Stand-in for Minecraft's Direction (class_2350): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Directions; the mod only names the Y axis. */
public final class class_2350 {
    private class_2350() {
    }

    /** Axes; field_11052 is Y. */
    public enum class_2351 {
        X,
        field_11052,
        Z
    }
}
