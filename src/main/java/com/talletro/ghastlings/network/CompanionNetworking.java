package com.talletro.ghastlings.network;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.advancement.ModCriteria;
import com.talletro.ghastlings.companion.CompanionDataManager;
import com.talletro.ghastlings.companion.CompanionEvents;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.registry.ModItems;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Handles networking for companion synchronization between client and server.
 * 
 * When the player equips/changes their companion soul in the inventory slot,
 * the client sends a packet to the server to sync the change.
 */
public class CompanionNetworking {
    
    /**
     * Packet ID for companion sync (C2S - Client to Server).
     */
    public static final class_2960 SYNC_COMPANION_ID =
            class_2960.method_60655("ghastlings", "sync_companion");
    
    /**
     * Register the payload type and the server-side handler.
     */
    public static void initialize() {
        // Register the packet type
        PayloadTypeRegistry.playC2S().register(
                SyncCompanionPayload.TYPE,
                SyncCompanionPayload.CODEC
        );
        
        // Register the server-side handler
        ServerPlayNetworking.registerGlobalReceiver(
                SyncCompanionPayload.TYPE,
                (payload, context) -> {
                    // The player and item are read here, and all state changes are deferred to the
                    // server thread.
                    class_3222 player = context.player();
                    class_1799 newItem = payload.item();
                    
                    // Execute on the server thread
                    context.server().execute(() -> {
                        handleCompanionSync(player, newItem);
                    });
                }
        );
        
        Ghastlings.LOGGER.info("Companion networking initialized");
    }
    
    /**
     * Handle a companion sync request from the client.
     */
    private static void handleCompanionSync(class_3222 player, class_1799 newItem) {
        if (player == null) {
            return;
        }
        
        // Validate the item is a valid companion item (or empty)
        if (!newItem.method_7960() &&
            !newItem.method_31574(ModItems.GHAST_SOUL) &&
            !newItem.method_31574(ModItems.FIRE_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.LIGHTNING_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.HEALING_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.WIND_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.ICE_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.POISON_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.WATER_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.WITHER_GHAST_SOUL) &&
            !newItem.method_31574(ModItems.ENDER_GHAST_SOUL)) {
            // Any stack that is neither empty nor one of the ten soul items is logged and dropped,
            // leaving the stored companion unchanged.
            Ghastlings.LOGGER.warn("Invalid companion item received from {}: {}",
                    player.method_5477().getString(), newItem);
            return;
        }
        
        // Get the current companion state before updating
        class_1799 previousItem = class_1799.field_8037;
        // A player that does not implement ICompanionPlayer counts as having an empty previous
        // item, and nothing is stored for it below.
        if (player instanceof ICompanionPlayer companionPlayer) {
            previousItem = companionPlayer.ghastlings$getCompanionItem();
        }

        // Outside creative mode the server's own slot click has already set the item, so a
        // payload naming any other item is not taken
        if (!player.method_31549().field_7477 && !class_1799.method_7973(newItem, previousItem)) {
            Ghastlings.LOGGER.warn("Companion item from {} does not match its slot: {}",
                    player.method_5477().getString(), newItem);
            return;
        }
        
        // Both flags are taken before the setters below overwrite the stored item. Afterwards
        // getCompanionItem would return the new stack.
        boolean wasEmpty = previousItem.method_7960();
        boolean isNowEmpty = newItem.method_7960();
        
        // Update the player's companion data
        if (player instanceof ICompanionPlayer companionPlayer) {
            // A copy is stored so the saved item never shares a stack with the payload. The active
            // flag follows emptiness, so an empty stack deactivates the companion.
            companionPlayer.ghastlings$setCompanionItem(newItem.method_7972());
            companionPlayer.ghastlings$setCompanionActive(!newItem.method_7960());
        }
        
        // Trigger "Soul Bound" achievement when a companion is equipped into an empty slot
        if (wasEmpty && !isNowEmpty) {
            ModCriteria.triggerSoulBound(player);
            Ghastlings.LOGGER.info("Player {} equipped companion (triggered achievement)", 
                    player.method_5477().getString());
        }
        
        // Save to persistent storage if the manager is ready
        if (CompanionDataManager.isInitialized()) {
            // Before the manager is initialized, the change lives only on the player and is not
            // saved.
            CompanionEvents.saveCompanionItem(player, newItem);
        }
        
        Ghastlings.LOGGER.debug("Synced companion for {}: {}",
                player.method_5477().getString(), newItem);
    }
    
    /**
     * Send a companion sync to the server (client-side).
     * 
     * @param item The new companion item
     */
    public static void sendSyncToServer(class_1799 item) {
        // If the server has not registered this payload type, nothing is sent and no error is
        // raised.
        if (ClientPlayNetworking.canSend(SyncCompanionPayload.TYPE)) {
            // The payload gets a copy, so later edits to the caller's stack do not change what is
            // encoded.
            ClientPlayNetworking.send(new SyncCompanionPayload(item.method_7972()));
        }
    }
    
    /**
     * Network payload for syncing companion data.
     */
    public record SyncCompanionPayload(class_1799 item) implements class_8710 {
        /**
         * The client and the server must both use this type, tied to SYNC_COMPANION_ID, or the
         * packet is not recognized.
         */
        public static final class_8710.class_9154<SyncCompanionPayload> TYPE =
                new class_8710.class_9154<>(SYNC_COMPANION_ID);
        
        /**
         * Encode and decode use the same item codec and must stay symmetric. The item is the only
         * field written.
         */
        public static final class_9139<class_9129, SyncCompanionPayload> CODEC =
                class_9139.method_56437(
                        (buf, payload) -> class_1799.field_49268.encode(buf, payload.item),
                        buf -> new SyncCompanionPayload(class_1799.field_49268.decode(buf))
                );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
