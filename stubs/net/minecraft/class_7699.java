// Stand-in for Minecraft's FeatureSet (class_7699): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A set of enabled feature flags; the stand-in has only the vanilla set. */
public final class class_7699 {
    class_7699() {
    }
}
