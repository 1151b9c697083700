// Stand-in for Minecraft's FeatureFlags (class_7701): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public final class class_7701 {
    /** VANILLA_FEATURES. */
    public static final class_7699 field_40182 = new class_7699();

    private class_7701() {
    }
}
