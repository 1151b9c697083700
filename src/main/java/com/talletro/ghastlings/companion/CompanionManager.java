/*
 * Keeps a soul companion entity beside each player who has a valid soul item equipped, driven by
 * server tick and connection events. Each tick, tickCompanion compares the equipped stack with two
 * maps keyed by player UUID. One holds the companion's entity UUID and the other the stack it was
 * spawned from. From that it spawns, replaces, despawns or checks the entity.
 * ensureCompanionExists treats a vanished or dead entity as the soul's loss and empties the
 * equipped item, except after a dimension change, where the entity is removed and spawned again on
 * the next tick.
 */
package com.talletro.ghastlings.companion;

import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.entity.EnderGhastSoulEntity;
import com.talletro.ghastlings.entity.FireGhastSoulEntity;
import com.talletro.ghastlings.entity.GhastSoulEntity;
import com.talletro.ghastlings.entity.HealingGhastSoulEntity;
import com.talletro.ghastlings.entity.IceGhastSoulEntity;
import com.talletro.ghastlings.entity.LightningGhastSoulEntity;
import com.talletro.ghastlings.entity.PoisonGhastSoulEntity;
import com.talletro.ghastlings.entity.WaterGhastSoulEntity;
import com.talletro.ghastlings.entity.WindGhastSoulEntity;
import com.talletro.ghastlings.entity.WitherGhastSoulEntity;
import com.talletro.ghastlings.item.GhastSoulItem;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CompanionManager {

    /**
     * Player UUID to the UUID of that player's companion entity. A key being present is what
     * tickCompanion reads as spawned, and the entity itself is looked up in its level by this UUID
     * each time it is needed.
     */
    private static final Map<UUID, UUID> playerToCompanion = new HashMap<>();
    /**
     * The equipped stack each player's spawned companion stands for, as of the last tick. The
     * companion writes its health into that same stack, so only a different soul swapped in makes
     * the two unequal.
     */
    private static final Map<UUID, class_1799> companionSoul = new HashMap<>();

    /**
     * Each call registers the handlers again, so a second call would run every player's companion
     * logic twice per tick.
     */
    public static void initialize() {
        // Entries left from an earlier server run in the same process would otherwise be read as
        // companions that died, and ensureCompanionExists would empty those players' soul items.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> playerToCompanion.clear());
        // A leaving player's companion leaves with them, so rejoining spawns it again from the item.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> despawnCompanion(handler.method_32311()));
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (var player : server.method_3760().method_14571()) {
                tickCompanion(player);
                
                // Every 30 seconds (600 ticks), heal the player's unequipped souls
                if (server.method_3780() % 600 == 0) {
                    // The tick counter is server-wide, so every player's souls heal on the same
                    // tick.
                    healUnequippedSouls(player);
                }
            }
        });
    }

    /**
     * Four cases follow from whether a valid soul is equipped and whether a companion is recorded:
     * spawn, despawn, check for a swap or a death, or nothing when neither holds. A swap leaves
     * the active flag as it was.
     */
    private static void tickCompanion(class_3222 player) {
        if (!(player instanceof ICompanionPlayer companionPlayer)) {
            return;
        }

        class_1799 companionItem = companionPlayer.ghastlings$getCompanionItem();
        boolean hasValidItem = !companionItem.method_7960() && isValidCompanionItem(companionItem);
        boolean hasSpawnedCompanion = playerToCompanion.containsKey(player.method_5667());

        if (hasValidItem && !hasSpawnedCompanion) {
            spawnCompanion(player, companionItem);
            companionPlayer.ghastlings$setCompanionActive(true);
        } else if (!hasValidItem && hasSpawnedCompanion) {
            despawnCompanion(player);
            companionPlayer.ghastlings$setCompanionActive(false);
        } else if (hasValidItem && hasSpawnedCompanion) {
            if (!class_1799.method_7973(companionItem, companionSoul.get(player.method_5667()))) {
                // Another soul was swapped in: its own companion replaces the old one
                despawnCompanion(player);
                spawnCompanion(player, companionItem);
            } else {
                // The stored reference moves to the current stack object, so when CompanionSlot
                // writes back a copy, that copy is what later ticks compare with.
                companionSoul.put(player.method_5667(), companionItem);
                ensureCompanionExists(player);
            }
        }
    }

    /**
     * CompanionSlot.method_7680 and the branches of spawnCompanion cover the same ten items, so a
     * new soul type belongs in all three.
     */
    private static boolean isValidCompanionItem(class_1799 stack) {
        return stack.method_31574(ModItems.GHAST_SOUL) 
            || stack.method_31574(ModItems.FIRE_GHAST_SOUL) 
            || stack.method_31574(ModItems.LIGHTNING_GHAST_SOUL) 
            || stack.method_31574(ModItems.HEALING_GHAST_SOUL) 
            || stack.method_31574(ModItems.WIND_GHAST_SOUL) 
            || stack.method_31574(ModItems.ICE_GHAST_SOUL) 
            || stack.method_31574(ModItems.POISON_GHAST_SOUL) 
            || stack.method_31574(ModItems.WATER_GHAST_SOUL) 
            || stack.method_31574(ModItems.WITHER_GHAST_SOUL) 
            || stack.method_31574(ModItems.ENDER_GHAST_SOUL);
    }

    private static void spawnCompanion(class_3222 player, class_1799 soulItem) {
        // Outside a server level nothing is spawned or recorded, so the next tick tries again.
        if (!(player.method_51469() instanceof class_3218 level)) return;

        // GHAST_SOUL, and any item not named below, falls through to the base GhastSoulEntity.
        GhastSoulEntity companion;
        if (soulItem.method_31574(ModItems.FIRE_GHAST_SOUL)) {
            companion = new FireGhastSoulEntity(ModEntities.FIRE_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.LIGHTNING_GHAST_SOUL)) {
            companion = new LightningGhastSoulEntity(ModEntities.LIGHTNING_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.HEALING_GHAST_SOUL)) {
            companion = new HealingGhastSoulEntity(ModEntities.HEALING_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.WIND_GHAST_SOUL)) {
            companion = new WindGhastSoulEntity(ModEntities.WIND_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.ICE_GHAST_SOUL)) {
            companion = new IceGhastSoulEntity(ModEntities.ICE_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.POISON_GHAST_SOUL)) {
            companion = new PoisonGhastSoulEntity(ModEntities.POISON_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.WATER_GHAST_SOUL)) {
            companion = new WaterGhastSoulEntity(ModEntities.WATER_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.WITHER_GHAST_SOUL)) {
            companion = new WitherGhastSoulEntity(ModEntities.WITHER_GHAST_SOUL, level);
        } else if (soulItem.method_31574(ModItems.ENDER_GHAST_SOUL)) {
            companion = new EnderGhastSoulEntity(ModEntities.ENDER_GHAST_SOUL, level);
        } else {
            companion = new GhastSoulEntity(ModEntities.GHAST_SOUL, level);
        }
        companion.method_5814(player.method_23317(), player.method_23318() + 1.5, player.method_23321());
        companion.method_36456(player.method_36454());
        companion.method_6170(player);
        
        // Restores level and current health from the item, so a companion spawned again from a
        // damaged soul keeps its damage; without the component it keeps its constructor values.
        GhastSoulData data = soulItem.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        if (data != null) {
            companion.setLevel(data.level());
            companion.method_6033(data.currentHealth());
        }

        level.method_8649(companion);
        playerToCompanion.put(player.method_5667(), companion.method_5667());
        companionSoul.put(player.method_5667(), soulItem);
    }

    private static void despawnCompanion(class_3222 player) {
        // The key is removed before the lookup, so the player counts as having no companion even
        // when the entity cannot be found. Only the player's current level is searched, and
        // companionSoul keeps its entry until the next spawn overwrites it.
        UUID companionUUID = playerToCompanion.remove(player.method_5667());
        if (companionUUID != null && player.method_51469() instanceof class_3218 level) {
            class_1297 entity = level.method_66347(companionUUID);
            if (entity instanceof GhastSoulEntity) {
                entity.method_31472();
            }
        }
    }

    /**
     * Runs each tick while the same soul stays equipped. Example: a player moves to another
     * dimension. The lookup in the new level returns null, and the scan finds the living companion
     * in the old level and removes it along with its map key. The next tickCompanion then sees a
     * valid item with no companion and spawns one beside the player.
     */
    private static void ensureCompanionExists(class_3222 player) {
        UUID companionUUID = playerToCompanion.get(player.method_5667());
        if (companionUUID == null) {
            if (player instanceof ICompanionPlayer companionPlayer) {
                companionPlayer.ghastlings$setCompanionActive(false);
            }
            return;
        }

        if (player.method_51469() instanceof class_3218 level) {
            class_1297 entity = level.method_66347(companionUUID);
            if (entity == null) {
                // After a change of dimension the companion is left alive in the old level. It is
                // removed there, and the next tick spawns it beside the player from the item.
                for (class_3218 other : level.method_8503().method_3738()) {
                    class_1297 left = other.method_66347(companionUUID);
                    if (left != null && left.method_5805()) {
                        left.method_31472();
                        playerToCompanion.remove(player.method_5667());
                        return;
                    }
                }
            }
            // A missing or dead entity counts as death. The equipped item is cleared to empty, so
            // the soul is lost and not respawned next tick.
            if (entity == null || !entity.method_5805()) {
                playerToCompanion.remove(player.method_5667());
                if (player instanceof ICompanionPlayer companionPlayer) {
                    companionPlayer.ghastlings$setCompanionActive(false);
                    companionPlayer.ghastlings$setCompanionItem(class_1799.field_8037);
                    player.method_7353(class_2561.method_43470("§cYour Ghast Soul has perished!").method_27692(class_124.field_1061), true);
                }
            }
        }
    }

    /**
     * Only the player's current level is searched, so after a dimension change this returns null
     * until the next tick respawns the companion.
     */
    public static GhastSoulEntity getCompanion(class_3222 player) {
        UUID companionUUID = playerToCompanion.get(player.method_5667());
        if (companionUUID != null && player.method_51469() instanceof class_3218 level) {
            class_1297 entity = level.method_66347(companionUUID);
            if (entity instanceof GhastSoulEntity companion) {
                return companion;
            }
        }
        return null;
    }

    /**
     * Each damaged soul gets one heal(stack, 1) call per 600-tick cycle, so ten calls take 6000
     * ticks, five minutes at twenty ticks per second.
     */
    private static void healUnequippedSouls(class_3222 player) {
        if (!(player instanceof ICompanionPlayer companionPlayer)) return;
        
        // Get the currently equipped soul
        class_1799 equippedSoul = companionPlayer.ghastlings$getCompanionItem();
        
        // Heal every damaged soul in the inventory that isn't the equipped one
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // The equipped soul is left out by identity: only the exact object from
            // ghastlings$getCompanionItem is skipped, and an equal but separate stack is still
            // healed.
            if (!stack.method_7960() && isValidCompanionItem(stack) && stack != equippedSoul) {
                if (stack.method_7909() instanceof GhastSoulItem soulItem && !soulItem.isFullHealth(stack)) {
                    soulItem.heal(stack, 1);
                }
            }
        }
    }
}
