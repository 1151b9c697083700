// Stand-in for Minecraft's LootPool (class_55): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Rolls a number of times, when all its conditions pass, picking one entry by weight each roll. */
public class class_55 {
    private final List<class_79> entries;
    private final List<class_5341> conditions;
    /**
     * The pool count is only these rolls: the game's LootPool also adds bonus rolls scaled by luck
     * and runs its loot functions on each stack, neither of which this stub has.
     */
    private final class_5658 rolls;

    class_55(List<class_79> entries, List<class_5341> conditions, class_5658 rolls) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.rolls = rolls;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /** Plumbing: adds this pool's loot, as vanilla's LootPool.addGeneratedLoot does. */
    public void addGeneratedLoot(class_5819 random, Consumer<class_1799> lootConsumer) {
        for (class_5341 condition : conditions) {
            if (!condition.test(random)) {
                return;
            }
        }
        int count = rolls.nextInt(random);
        for (int i = 0; i < count; i++) {
            supplyOnce(random, lootConsumer);
        }
    }

    private void supplyOnce(class_5819 random, Consumer<class_1799> lootConsumer) {
        int totalWeight = 0;
        for (class_79 entry : entries) {
            totalWeight += entry.getWeight();
        }
        if (entries.isEmpty() || totalWeight <= 0) {
            return;
        }
        if (entries.size() == 1) {
            entries.get(0).generateLoot(random, lootConsumer);
            return;
        }
        int pick = random.nextInt(totalWeight);
        for (class_79 entry : entries) {
            pick -= entry.getWeight();
            if (pick < 0) {
                entry.generateLoot(random, lootConsumer);
                return;
            }
        }
    }

    /** Builder. */
    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();
        private final List<class_5341> conditions = new ArrayList<>();
        private class_5658 rolls = class_44.method_32448(1.0f);

        class_56() {
        }

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_56 method_351(class_79.class_80 entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 method_355() {
            return new class_55(entries, conditions, rolls);
        }
    }
}
