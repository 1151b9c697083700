// Stand-in for Minecraft's DamageType: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Only names the value type of the damage type keys in {@code class_8111}; no values exist. */
public final class DamageType {
    private DamageType() {
    }
}
