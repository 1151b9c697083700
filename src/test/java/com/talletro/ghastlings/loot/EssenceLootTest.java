/*
 * Checks the essences added to loot tables by rolling each table with seeds 0 to 39999 and
 * measuring how often the matching essence drops. table resolves a minecraft: path to a loaded
 * table through the server. rate asserts that every roll yields nothing or exactly one of the
 * named essence, so as loaded here each table holds only the added pool. The last test loads
 * tables by source and expects a pool only for built-in and mod tables.
 */
package com.talletro.ghastlings.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.registry.ModItems;
import java.util.List;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class EssenceLootTest extends GameTest {
    static class_52 table(String path) {
        return server.getLootTable(class_5321.method_29179(MinecraftServer.LOOT_TABLE_REGISTRY,
                class_2960.method_60655("minecraft", path)));
    }

    /** Share of 40000 seeded rolls that yield one {@code essence} (and never anything else). */
    static double rate(class_52 table, class_1792 essence) {
        int hits = 0;
        for (long seed = 0; seed < 40000; seed++) {
            List<class_1799> loot = table.generateLoot(seed);
            // Fails on any other item, on a stack of more than one, or on two stacks in one roll.
            assertTrue(loot.size() < 2 && loot.stream().allMatch(s -> s.method_31574(essence) && s.method_7947() == 1));
            hits += loot.size();
        }
        // hits counts stacks. Because of the size check above, this equals the number of rolls
        // that dropped something.
        return hits / 40000.0;
    }

    @Test
    void iglooChestAlwaysGivesOneIceEssence() {
        // An exact 1.0 means each of the 40000 rolls must drop the ice essence.
        assertEquals(1.0, rate(table("chests/igloo_chest"), ModItems.ICE_ESSENCE));
    }

    @Test
    void eachMatchedTableGivesItsEssenceAtItsChance() {
        record Case(String table, class_1792 essence, double chance) { }
        for (Case c : List.of(new Case("chests/nether_bridge", ModItems.FIRE_ESSENCE, 0.08),
                new Case("entities/witch", ModItems.POISON_ESSENCE, 0.06),
                new Case("chests/bastion_treasure", ModItems.FIRE_ESSENCE, 0.12),
                new Case("chests/bastion_hoglin_stable", ModItems.FIRE_ESSENCE, 0.05),
                new Case("chests/trial_chambers/reward", ModItems.WIND_ESSENCE, 0.10),
                new Case("chests/village/village_temple", ModItems.HEALING_ESSENCE, 0.10),
                new Case("chests/end_city_treasure", ModItems.ENDER_ESSENCE, 0.15),
                new Case("entities/wither_skeleton", ModItems.WITHER_ESSENCE, 0.05))) {
            // The 0.005 tolerance is about 3.7 standard deviations at 8% (sqrt(0.08 * 0.92 /
            // 40000) is about 0.0014) and about 2.8 at 15%.
            assertEquals(c.chance, rate(table(c.table), c.essence), 0.005, c.table);
        }
        // A table with no matching essence gets no pool at all.
        assertEquals(0, table("entities/zombie").getPools().size(), "unmatched");
    }

    @Test
    void tablesThatAreNotBuiltInAreLeftAlone() {
        for (LootTableSource source : List.of(LootTableSource.DATA_PACK, LootTableSource.REPLACED)) {
            // The same igloo path from a data-pack or replaced source must receive no pool.
            class_52 table = server.loadLootTable(class_2960.method_60655("pack", "chests/igloo_chest"), source);
            assertTrue(table.getPools().isEmpty(), source.toString());
        }
        assertEquals(1, server.loadLootTable(class_2960.method_60655("ghastlings", "chests/igloo_extra"),
                LootTableSource.MOD).getPools().size(), "built-in mod table");
    }
}
