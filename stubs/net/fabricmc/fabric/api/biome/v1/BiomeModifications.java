// Stand-in for Fabric API's BiomeModifications: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** Changes to biomes, kept here and read by the server ({@code MinecraftServer.getSpawnEntries}). */
public final class BiomeModifications {
    private static final List<SpawnAddition> SPAWNS = new ArrayList<>();

    private BiomeModifications() {
    }

    /** Adds a natural spawn of {@code entityType} in {@code spawnGroup} to every selected biome. */
    public static synchronized void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup,
            class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        if (minGroupSize > maxGroupSize) {
            throw new IllegalArgumentException("minGroupSize > maxGroupSize");
        }
        SPAWNS.add(new SpawnAddition(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** Plumbing: the spawns added to {@code biome} in {@code group}, in the order they were added. */
    public static synchronized List<SpawnAddition> getSpawns(class_5321<class_1959> biome, class_1311 group) {
        BiomeSelectionContext context = () -> biome;
        List<SpawnAddition> result = new ArrayList<>();
        for (SpawnAddition spawn : SPAWNS) {
            if (spawn.group() == group && spawn.selector().test(context)) {
                result.add(spawn);
            }
        }
        return result;
    }

    /** Plumbing: one {@link #addSpawn} call. */
    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type,
            int weight, int minGroupSize, int maxGroupSize) {
    }
}
