/*
 * Connects the companion slot to player lifecycle events through Fabric callbacks registered once
 * in initialize. On joining, a player gets back the item stored in CompanionDataManager. On
 * disconnecting, the current item is stored, or the stored entry is removed. On death, the item is
 * dropped in the world and cleared from both the slot and storage. saveCompanionItem is the shared
 * write path that CompanionContainer.method_5431 uses to turn an item or an empty slot into a
 * store or a removal.
 */
package com.talletro.ghastlings.companion;

import com.talletro.ghastlings.Ghastlings;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class CompanionEvents {
    
    /**
     * Call this once: each call adds another listener to all three events, which would make every
     * handler run more than once.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Initializing CompanionEvents...");
        
        // Drop item on death
        ServerLivingEntityEvents.AFTER_DEATH.register(CompanionEvents::onPlayerDeath);
        
        // Load saved item on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            Ghastlings.LOGGER.info("Player JOIN event: {}", handler.method_32311().method_5477().getString());
            onPlayerJoin(handler.method_32311());
        });
        
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            Ghastlings.LOGGER.info("Player DISCONNECT event: {}", handler.method_32311().method_5477().getString());
            onPlayerLeave(handler.method_32311());
        });
    }
    
    private static void onPlayerDeath(class_1309 entity, class_1282 damageSource) {
        // Deaths of any living entity reach this handler, so everything except a class_3222 is
        // filtered out first.
        if (!(entity instanceof class_3222 player)) return;
        
        if (player instanceof ICompanionPlayer companionPlayer) {
            class_1799 companionItem = companionPlayer.ghastlings$getCompanionItem();
            if (!companionItem.method_7960()) {
                // Spawn the item as an entity
                player.method_7329(companionItem.method_7972(), true, false);
                
                // Clear the companion slot
                companionPlayer.ghastlings$setCompanionItem(class_1799.field_8037);
                // The slot is cleared through the player setters rather than the container, so
                // storage is updated by the explicit removal call below.
                companionPlayer.ghastlings$setCompanionActive(false);
                
                // Remove from persistent storage
                CompanionDataManager.removeCompanionItem(player.method_5667());
            }
        }
    }
    
    private static void onPlayerJoin(class_3222 player) {
        Ghastlings.LOGGER.info("onPlayerJoin called for: {}", player.method_5477().getString());
        if (player instanceof ICompanionPlayer companionPlayer) {
            class_1799 savedItem = CompanionDataManager.getCompanionItem(player.method_5667());
            Ghastlings.LOGGER.info("Loaded saved item from DataManager: {} (empty: {})", savedItem, savedItem.method_7960());
            // If nothing is stored, the slot is left untouched rather than cleared. The active
            // flag is set to true only when an item is restored.
            if (!savedItem.method_7960()) {
                companionPlayer.ghastlings$setCompanionItem(savedItem.method_7972());
                companionPlayer.ghastlings$setCompanionActive(true);
                Ghastlings.LOGGER.info("Set companion item and active=true for player");
            }
        } else {
            Ghastlings.LOGGER.warn("Player is NOT ICompanionPlayer!");
        }
    }
    
    private static void onPlayerLeave(class_3222 player) {
        Ghastlings.LOGGER.info("onPlayerLeave called for: {}", player.method_5477().getString());
        if (player instanceof ICompanionPlayer companionPlayer) {
            class_1799 currentItem = companionPlayer.ghastlings$getCompanionItem();
            Ghastlings.LOGGER.info("Current companion item on leave: {} (empty: {})", currentItem, currentItem.method_7960());
            // An equipped item is written to storage. An empty slot deletes any stale entry, so
            // the next join restores nothing.
            if (!currentItem.method_7960()) {
                CompanionDataManager.setCompanionItem(player.method_5667(), currentItem);
                Ghastlings.LOGGER.info("Saved companion item to DataManager");
            } else {
                // Clear saved item if no item equipped
                CompanionDataManager.removeCompanionItem(player.method_5667());
            }
        } else {
            Ghastlings.LOGGER.warn("Player is NOT ICompanionPlayer on leave!");
        }
    }
    
    public static void saveCompanionItem(class_3222 player, class_1799 item) {
        Ghastlings.LOGGER.debug("saveCompanionItem called: {} for player {}", item, player.method_5477().getString());
        // Routing an empty stack to removal keeps the store free of empty entries. Both branches
        // rewrite the data file only once the manager is initialized.
        if (!item.method_7960()) {
            CompanionDataManager.setCompanionItem(player.method_5667(), item);
        } else {
            CompanionDataManager.removeCompanionItem(player.method_5667());
        }
    }
}
