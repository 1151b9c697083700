// Stand-in for Minecraft's World (class_1937): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * A flat world: every position below y = 64 holds stone and every other one air, unless set.
 * Holds block states, block entities by position and entities by UUID.
 */
public class class_1937 {
    /** The first air layer of the flat world. */
    public static final int GROUND_HEIGHT = 64;

    private final boolean isClient;
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_8109 damageSources = new class_8109();

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    /** isClient */
    public boolean method_8608() {
        return isClient;
    }

    /** getServer: none for a plain world ({@code class_3218} has one). */
    public MinecraftServer method_8503() {
        return null;
    }

    public class_8109 getDamageSources() {
        return damageSources;
    }

    // ---- blocks ----

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blockStates.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.getY() < GROUND_HEIGHT ? class_2246.STONE : class_2246.AIR).method_9564();
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * setBlockState (the flags are ignored). A block entity block gets a new block entity from
     * {@code method_10123}; a replaced block loses its block entity.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Unlike World, this returns true even when the state is already there, and it runs no
        // neighbor updates.
        class_2680 old = method_8320(pos);
        blockStates.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof class_2237 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.field_11863 = this;
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        return true;
    }

    public boolean setBlockState(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Plumbing: the chunk of {@code pos} is saved and loaded again, as when it unloads and a player
     * comes back. The block entity there writes its data, and a new one from its block reads it back.
     */
    public void reloadBlockEntity(class_2338 pos) {
        class_2487 nbt = new class_2487();
        blockEntities.get(pos).method_11007(new class_11372(nbt));
        class_2680 state = method_8320(pos);
        class_2586 loaded = ((class_2237) state.getBlock()).method_10123(pos, state);
        loaded.field_11863 = this;
        loaded.method_11014(new class_11368(nbt));
        blockEntities.put(pos, loaded);
    }

    // ---- entities ----

    /** spawnEntity: false when the entity was removed or its UUID is already here. */
    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || entities.containsKey(entity.method_5667())) {
            return false;
        }
        entities.put(entity.method_5667(), entity);
        return true;
    }

    /** Called by {@code class_1297.method_31472}. */
    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667(), entity);
    }

    /** The entity with this UUID, or null. */
    public class_1297 getEntityByUuid(UUID uuid) {
        return entities.get(uuid);
    }

    /** getEntitiesByClass: entities of the class whose bounding box meets {@code box}. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box)) {
                T typed = type.cast(entity);
                if (predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    /** A copy of the entities, in spawn order. */
    public List<class_1297> getEntities() {
        return new ArrayList<>(entities.values());
    }

    /** Ticks every entity present (entities removed during the pass are skipped). */
    public void tickEntities() {
        for (class_1297 entity : getEntities()) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
    }
}
