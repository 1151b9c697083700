// Stand-in for Minecraft's Biome (class_1959): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Only used as the type of biome registry keys; no biome data is kept. */
public final class class_1959 {
    private class_1959() {
    }
}
