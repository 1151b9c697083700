// Stand-in for Minecraft's LootPoolEntry (class_79): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.function.Consumer;

/** One choice of a loot pool. */
public abstract class class_79 {
    /** Plumbing: this entry's weight when a pool picks one of its entries. */
    public abstract int getWeight();

    /** Plumbing: adds this entry's stacks to {@code lootConsumer}. */
    public abstract void generateLoot(class_5819 random, Consumer<class_1799> lootConsumer);

    /** Builder. */
    public abstract static class class_80 {
        /** Plumbing. */
        public abstract class_79 build();
    }
}
