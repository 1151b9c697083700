// Stand-in for Minecraft's LootTable (class_52): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A list of pools; generating loot runs each pool in order. */
public class class_52 {
    private final List<class_55> pools;

    class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    /** Plumbing. */
    public List<class_55> getPools() {
        return pools;
    }

    /** Plumbing: the stacks this table yields with a random seeded by {@code seed}. */
    public List<class_1799> generateLoot(long seed) {
        return generateLoot(class_5819.create(seed));
    }

    /** Plumbing. */
    public List<class_1799> generateLoot(class_5819 random) {
        List<class_1799> loot = new ArrayList<>();
        for (class_55 pool : pools) {
            pool.addGeneratedLoot(random, loot::add);
        }
        // Read-only in this stub, unlike vanilla's generateLoot, which returns a mutable
        // ObjectArrayList.
        return Collections.unmodifiableList(loot);
    }

    /** Builder (the one LootTableEvents.MODIFY hands to listeners). */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53() {
        }

        /** Fabric API's FabricLootTableBuilder.pool: appends a pool. */
        public class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }

        /** Plumbing. */
        public class_52 build() {
            return new class_52(pools);
        }
    }
}
