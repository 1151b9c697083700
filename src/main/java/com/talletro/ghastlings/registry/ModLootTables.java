/*
 * Adds an extra pool holding one mod essence to selected built-in chest and mob loot tables, and
 * registers the Keeper as a natural spawn in one biome. initialize runs the two steps in order.
 * registerLootTables installs one callback that is invoked for each loot table as it loads. The
 * callback matches the table key's text against fixed fragments and appends pools to that table's
 * builder. Nothing is kept between calls, so each table is judged only by its own key.
 */
package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1311;
import net.minecraft.class_1972;
import net.minecraft.class_219;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Registers custom loot table modifications and spawn rules.
 */
public class ModLootTables {

    /**
     * Must run once during mod setup. A second call would register a second callback and a second
     * spawn entry, so matching tables would get each essence pool twice.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Registering loot tables and spawns for ghastlings");
        registerLootTables();
        registerKeeperSpawn();
    }

    /**
     * Every branch below builds its pool the same way: a fixed 1.0 value, a chance condition using
     * the fraction noted beside it, and a single entry for the essence. A 0.08 pool therefore adds
     * that essence to roughly 8 of every 100 rolls of the table.
     */
    private static void registerLootTables() {
        // Modify structure chest and entity loot tables to add Essences
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Tables whose source is not built-in are returned untouched, including data pack and
            // replaced tables, so they never get an essence pool.
            if (!source.isBuiltin()) return;

            // Matching uses plain substrings of the key's text, not exact ids. Any table whose key
            // contains a fragment is affected, from any namespace, and a key containing two
            // fragments passes both checks and collects both pools.
            String keyString = key.toString();

            // Nether Fortress - Fire Essence
            if (keyString.contains("nether_bridge")) {
                Ghastlings.LOGGER.debug("Adding Fire Essence to Nether Fortress loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.08f)) // 8% chance
                        .method_351(class_77.method_411(ModItems.FIRE_ESSENCE));
                // The finished pool is appended after the table's own pools, which are left as
                // they are, so the essence is drawn independently of the normal loot.
                tableBuilder.pool(pool.method_355());
            }

            // Bastion Remnant - Fire Essence (higher chance)
            if (keyString.contains("bastion_treasure")) {
                Ghastlings.LOGGER.debug("Adding Fire Essence to Bastion Treasure loot");
                // Bastion chests are split by fragment: treasure 0.12, bridge 0.06, other and
                // hoglin 0.05. The chance falls from treasure rooms to ordinary ones.
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.12f)) // 12% chance
                        .method_351(class_77.method_411(ModItems.FIRE_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            if (keyString.contains("bastion_bridge")) {
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.06f)) // 6% chance
                        .method_351(class_77.method_411(ModItems.FIRE_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // The || makes this one branch, so a key containing both fragments still gets a single
            // 0.05 pool here.
            if (keyString.contains("bastion_other") || keyString.contains("bastion_hoglin")) {
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.05f)) // 5% chance
                        .method_351(class_77.method_411(ModItems.FIRE_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Shipwreck - Lightning Essence
            if (keyString.contains("shipwreck_treasure")) {
                Ghastlings.LOGGER.debug("Adding Lightning Essence to Shipwreck Treasure loot");
                // The fragment is the whole text shipwreck_treasure, so shipwreck keys without it
                // get no Lightning Essence.
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.08f)) // 8% chance
                        .method_351(class_77.method_411(ModItems.LIGHTNING_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Buried Treasure - Lightning Essence (higher chance)
            if (keyString.contains("buried_treasure")) {
                Ghastlings.LOGGER.debug("Adding Lightning Essence to Buried Treasure loot");
                // 0.15 ties with the End City pool as the highest chance in this method, about one
                // chest in seven on average.
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.15f)) // 15% chance
                        .method_351(class_77.method_411(ModItems.LIGHTNING_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Desert Pyramid - Wind Essence
            if (keyString.contains("desert_pyramid")) {
                Ghastlings.LOGGER.debug("Adding Wind Essence to Desert Pyramid loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.12f)) // 12% chance
                        .method_351(class_77.method_411(ModItems.WIND_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Trial Chambers - Wind Essence
            if (keyString.contains("trial_chambers") && 
                (keyString.contains("reward") || keyString.contains("intersection") || keyString.contains("supply"))) {
                // Both parts must hold. A trial_chambers key without reward, intersection or
                // supply in its text gets nothing.
                Ghastlings.LOGGER.debug("Adding Wind Essence to Trial Chambers loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.10f)) // 10% chance
                        .method_351(class_77.method_411(ModItems.WIND_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Igloo - Ice Essence (guaranteed 1)
            if (keyString.contains("igloo")) {
                Ghastlings.LOGGER.debug("Adding Ice Essence to Igloo loot (100%)");
                // With no chance condition, this pool yields one Ice Essence every time the table
                // is rolled.
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(ModItems.ICE_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Jungle Temple - Healing Essence
            if (keyString.contains("jungle_temple")) {
                Ghastlings.LOGGER.debug("Adding Healing Essence to Jungle Temple loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.12f)) // 12% chance
                        .method_351(class_77.method_411(ModItems.HEALING_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Woodland mansion chests sit below the jungle temple (0.12) and village temple (0.10)
            // pools for the same Healing Essence.
            if (keyString.contains("woodland_mansion")) {
                Ghastlings.LOGGER.debug("Adding Healing Essence to Woodland Mansion loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.08f)) // 8% chance
                        .method_351(class_77.method_411(ModItems.HEALING_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Village Temple - Healing Essence
            if (keyString.contains("village_temple")) {
                Ghastlings.LOGGER.debug("Adding Healing Essence to Village Temple loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.10f)) // 10% chance
                        .method_351(class_77.method_411(ModItems.HEALING_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Witch - Poison Essence
            if (keyString.contains("entities/witch")) {
                // The entities/ part limits this to keys containing that path text. It cannot
                // match entities/wither_skeleton, because witch and wither differ at the fourth
                // letter.
                Ghastlings.LOGGER.debug("Adding Poison Essence to Witch loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.06f)) // 6% chance
                        .method_351(class_77.method_411(ModItems.POISON_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Pillager Outpost - Poison Essence
            if (keyString.contains("pillager_outpost")) {
                Ghastlings.LOGGER.debug("Adding Poison Essence to Pillager Outpost loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.10f)) // 10% chance
                        .method_351(class_77.method_411(ModItems.POISON_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Ocean Ruins - Water Essence
            if (keyString.contains("underwater_ruin_big")) {
                // The big and small ruin variants are separate fragments with different chances,
                // 0.08 and 0.05. Neither fragment contains the other, so a key matches one or the
                // other.
                Ghastlings.LOGGER.debug("Adding Water Essence to Ocean Ruins Big loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.08f)) // 8% chance
                        .method_351(class_77.method_411(ModItems.WATER_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            if (keyString.contains("underwater_ruin_small")) {
                Ghastlings.LOGGER.debug("Adding Water Essence to Ocean Ruins Small loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.05f)) // 5% chance
                        .method_351(class_77.method_411(ModItems.WATER_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // End City - Ender Essence
            if (keyString.contains("end_city_treasure")) {
                Ghastlings.LOGGER.debug("Adding Ender Essence to End City loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.15f)) // 15% chance
                        .method_351(class_77.method_411(ModItems.ENDER_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }

            // Wither Skeleton - Wither Essence (rare drop)
            if (keyString.contains("entities/wither_skeleton")) {
                // At 0.05 this is one of the lowest chances here, about one kill in twenty on
                // average.
                Ghastlings.LOGGER.debug("Adding Wither Essence to Wither Skeleton loot");
                class_55.class_56 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.05f)) // 5% chance
                        .method_351(class_77.method_411(ModItems.WITHER_ESSENCE));
                tableBuilder.pool(pool.method_355());
            }
        });
    }

    /**
     * Adds one spawn entry for ModEntities.KEEPER to the biome selected by the single key passed
     * in, under the given spawn group. Weight 5 is relative to the other entries of that biome and
     * group: if those summed to 95, the Keeper would be picked in about 5 of 100 spawn attempts.
     * The 1 to 1 pack range means each successful spawn places exactly one Keeper.
     */
    private static void registerKeeperSpawn() {
        // Spawn weight 5 with 1-1 pack in Soul Sand Valley
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(class_1972.field_22076),
                class_1311.field_6302,
                ModEntities.KEEPER,
                5,  // Weight
                1,  // Min pack size
                1   // Max pack size
        );
        Ghastlings.LOGGER.info("Keeper spawn registered in Soul Sand Valley");
    }
}
