// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public final class class_2943 {
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean");

    private class_2943() {
    }
}
