// Stand-in for Minecraft's LootCondition (class_5341): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A test that gates a loot pool. */
public interface class_5341 {
    /** Plumbing. */
    boolean test(class_5819 random);

    /** Builder. */
    @FunctionalInterface
    interface class_210 {
        /** Plumbing. */
        class_5341 build();
    }
}
