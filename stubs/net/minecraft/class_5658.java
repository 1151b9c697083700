// Stand-in for Minecraft's LootNumberProvider (class_5658): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A number drawn when loot is generated (e.g. how many times a pool rolls). */
public interface class_5658 {
    /** Plumbing. */
    float nextFloat(class_5819 random);

    /** Plumbing: the drawn number rounded, as vanilla does. */
    default int nextInt(class_5819 random) {
        return Math.round(nextFloat(random));
    }
}
