package com.talletro.ghastlings.mixin.client;

import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.network.CompanionNetworking;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to sync companion slot changes to the server.
 */
@Mixin(class_465.class)
public class CompanionSlotSyncMixin {
    
    /**
     * After any slot click, check if it was our companion slot and sync to server.
     */
    @Inject(method = "method_2383", at = @At("RETURN"))
    private void ghastlings$syncCompanionSlotAfterClick(class_1735 slot, int slotId, int mouseButton, class_1713 clickType, CallbackInfo ci) {
        // Only sync if this was actually our companion slot
        if (!(slot instanceof CompanionSlot companionSlot)) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        
        // Reads through the slot's container and index rather than the slot's cached item, to get
        // the container's current contents.
        class_1799 currentItem = companionSlot.field_7871.method_5438(companionSlot.method_34266());
        
        // Update locally immediately
        if (player instanceof ICompanionPlayer companionPlayer) {
            // Copies are stored and sent, so later changes to the slot stack do not alter the
            // player's companion state or the packet.
            companionPlayer.ghastlings$setCompanionItem(currentItem.method_7972());
            // The companion counts as active whenever the slot holds any non-empty stack.
            companionPlayer.ghastlings$setCompanionActive(!currentItem.method_7960());
        }
        
        // Always send sync packet to server
        CompanionNetworking.sendSyncToServer(currentItem.method_7972());
    }
}
