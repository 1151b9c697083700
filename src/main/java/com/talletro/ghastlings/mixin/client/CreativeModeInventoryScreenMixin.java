package com.talletro.ghastlings.mixin.client;

import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.companion.CompanionContainer;
import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.mixin.SlotAccessor;
import com.talletro.ghastlings.network.CompanionNetworking;
import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_10799;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The creative screen does not use the inventory menu, so the companion slot is added to its list
 * here and handled by hand while the inventory tab is open.
 */
@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {
    
    @Shadow
    private static class_1761 field_2896;
    
    @Unique
    private CompanionContainer ghastlings$companionContainer;
    
    @Unique
    private CompanionSlot ghastlings$companionSlot;
    
    @Unique
    private boolean ghastlings$slotAdded = false;
    
    @Unique
    private static final class_2960 SOUL_SLOT_BG = 
        class_2960.method_60655(
            "ghastlings", 
            "textures/gui/soul_slot.png"
        );
    
    @Unique
    private static final int SLOT_X = 77;
    
    @Unique
    private static final int SLOT_Y = 8;
    
    /**
     * Runs before vanilla handling so creative clicks on the companion slot are handled fully here
     * and then cancelled.
     */
    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void ghastlings$handleSlotClick(class_1735 slot, int slotId, int mouseButton, class_1713 clickType, CallbackInfo ci) {
        // Only handle in inventory tab
        if (field_2896 == null || field_2896.method_47312() != class_1761.class_7916.field_41053) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        
        class_481 self = (class_481) (Object) this;
        
        // Handle clicks on our companion slot
        if (slot == ghastlings$companionSlot) {
            // The cursor stack of the creative menu, read before any change so each branch sees
            // the state at click time.
            class_1799 carried = self.method_17577().method_34255();
            class_1799 slotStack = ghastlings$companionSlot.field_7871.method_5438(0);
            
            if (clickType == class_1713.field_7790) {
                if (mouseButton == 0) { // Left click
                    // In creative mode, if cursor is empty and slot has item, pick up from slot
                    if (carried.method_7960() && !slotStack.method_7960()) {
                        self.method_17577().method_34254(slotStack.method_7972());
                        ghastlings$companionSlot.field_7871.method_5447(0, class_1799.field_8037);
                        ghastlings$syncToServer(class_1799.field_8037);
                    } 
                    // If cursor has item, place it in slot
                    else if (!carried.method_7960() && ghastlings$companionSlot.method_7680(carried)) {
                        // If slot is empty, place directly
                        if (slotStack.method_7960()) {
                            class_1799 toPlace = carried.method_7972();
                            toPlace.method_7939(1);
                            ghastlings$companionSlot.field_7871.method_5447(0, toPlace);
                            // The rest of the carried stack stays on the cursor.
                            carried.method_7934(1);
                            self.method_17577().method_34254(carried);
                            ghastlings$syncToServer(toPlace);
                        } 
                        // If slot has item, swap
                        else if (carried.method_7947() == 1) {
                            // The swap puts the old item on the cursor and the carried item in the
                            // slot. A cursor of more items can't swap, as the rest would have
                            // nowhere to go.
                            class_1799 slotCopy = slotStack.method_7972();
                            class_1799 toPlace = carried.method_7972();
                            toPlace.method_7939(1);
                            ghastlings$companionSlot.field_7871.method_5447(0, toPlace);
                            self.method_17577().method_34254(slotCopy);
                            ghastlings$syncToServer(toPlace);
                        }
                    }
                    // Cursor holds an item the slot won't accept: it goes into the inventory, and once
                    // all of it is there the slot's item is picked up instead
                    else if (!carried.method_7960() && !ghastlings$companionSlot.method_7680(carried) && !slotStack.method_7960()
                            && player.method_31548().method_7394(carried) && carried.method_7960()) {
                        self.method_17577().method_34254(slotStack.method_7972());
                        ghastlings$companionSlot.field_7871.method_5447(0, class_1799.field_8037);
                        ghastlings$syncToServer(class_1799.field_8037);
                    }
                } else if (mouseButton == 1) { // Right click
                    // Right click only places into an empty slot; with an item in the slot it does
                    // nothing.
                    if (!carried.method_7960() && ghastlings$companionSlot.method_7680(carried)) {
                        if (slotStack.method_7960()) {
                            class_1799 toPlace = carried.method_7972();
                            toPlace.method_7939(1);
                            ghastlings$companionSlot.field_7871.method_5447(0, toPlace);
                            // The rest of the carried stack stays on the cursor.
                            carried.method_7934(1);
                            self.method_17577().method_34254(carried);
                            ghastlings$syncToServer(toPlace);
                        }
                    }
                }
                // All pickup clicks on this slot are cancelled, even when no branch above changed
                // anything.
                ci.cancel();
                return;
            } else if (clickType == class_1713.field_7794) {
                // Shift-click moves item to inventory
                if (!slotStack.method_7960()) {
                    // The slot is only cleared when the inventory accepted the copy, so a full
                    // inventory keeps the item in the slot.
                    if (player.method_31548().method_7394(slotStack.method_7972())) {
                        ghastlings$companionSlot.field_7871.method_5447(0, class_1799.field_8037);
                        ghastlings$syncToServer(class_1799.field_8037);
                    }
                }
                ci.cancel();
                return;
            }
            
            // Any other click type on this slot is swallowed with no effect.
            ci.cancel();
            return;
        }
        
        // Handle shift-click from other slots
        if (slot != null && clickType == class_1713.field_7794) {
            if (slot != ghastlings$companionSlot) {
                class_1799 sourceStack = slot.method_7677();
                if (!sourceStack.method_7960() && isValidCompanionItem(sourceStack)) {
                    class_1799 currentInSlot = ghastlings$companionSlot.field_7871.method_5438(0);
                    if (currentInSlot.method_7960()) {
                        class_1799 toPlace = sourceStack.method_7972();
                        // Only one item moves; the source keeps the rest of its stack.
                        toPlace.method_7939(1);
                        ghastlings$companionSlot.field_7871.method_5447(0, toPlace);
                        sourceStack.method_7934(1);
                        // Writes the shrunk stack back so the source slot sees its new count.
                        slot.method_7673(sourceStack);
                        ghastlings$syncToServer(toPlace);
                        ci.cancel();
                        return;
                    }
                }
            }
        }
    }
    
    @Unique
    private boolean isValidCompanionItem(class_1799 stack) {
        return stack.method_31574(ModItems.GHAST_SOUL) ||
               stack.method_31574(ModItems.FIRE_GHAST_SOUL) ||
               stack.method_31574(ModItems.LIGHTNING_GHAST_SOUL) ||
               stack.method_31574(ModItems.HEALING_GHAST_SOUL) ||
               stack.method_31574(ModItems.WIND_GHAST_SOUL) ||
               stack.method_31574(ModItems.ICE_GHAST_SOUL) ||
               stack.method_31574(ModItems.POISON_GHAST_SOUL) ||
               stack.method_31574(ModItems.WATER_GHAST_SOUL) ||
               stack.method_31574(ModItems.WITHER_GHAST_SOUL) ||
               stack.method_31574(ModItems.ENDER_GHAST_SOUL);
    }
    
    @Unique
    private void ghastlings$syncToServer(class_1799 stack) {
        // Updates the local player first so the client shows the new companion state before the
        // server answers.
        if (class_310.method_1551().field_1724 instanceof ICompanionPlayer companionPlayer) {
            companionPlayer.ghastlings$setCompanionItem(stack.method_7972());
            companionPlayer.ghastlings$setCompanionActive(!stack.method_7960());
        }
        
        CompanionNetworking.sendSyncToServer(stack);
    }
    
    /**
     * Runs after a tab change so the slot is added to or removed from the menu to match the new
     * tab.
     */
    @Inject(method = "method_2466", at = @At("TAIL"))
    private void ghastlings$onTabSelected(class_1761 tab, CallbackInfo ci) {
        ghastlings$ensureSlotAdded();
    }
    
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void ghastlings$initCompanionSlot(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        
        // Reuse the inventory's slot and container if they exist
        if (player.field_7498 instanceof IInventoryMenuAccessor accessor) {
            this.ghastlings$companionContainer = accessor.ghastlings$getCompanionContainer();
            this.ghastlings$companionSlot = accessor.ghastlings$getCompanionSlot();
        }
        
        // If no slot exists, create one (fallback)
        if (this.ghastlings$companionSlot == null) {
            // Keeps a shared container if one exists and only builds the slot around it.
            if (this.ghastlings$companionContainer == null) {
                this.ghastlings$companionContainer = new CompanionContainer(player);
            }
            this.ghastlings$companionSlot = new CompanionSlot(
                this.ghastlings$companionContainer,
                0,
                SLOT_X,
                SLOT_Y,
                player
            );
        }
        
        // Mark slot as creative slot
        this.ghastlings$companionSlot.setCreativeSlot(true);
        
        // Initialize slot added flag
        this.ghastlings$slotAdded = false;
        
        // Add the slot now if the inventory tab is already selected
        this.ghastlings$ensureSlotAdded();
    }
    
    @Unique
    private void ghastlings$ensureSlotAdded() {
        // Safe to call repeatedly; the flag keeps the slot from being added twice to the menu's
        // list.
        class_481 self = (class_481) (Object) this;
        
        // Check if the inventory tab is selected
        if (field_2896 != null && field_2896.method_47312() == class_1761.class_7916.field_41053) {
            // Add our slot if it's not already added
            if (this.ghastlings$companionSlot != null && !this.ghastlings$slotAdded) {
                // Appended to the end of the creative menu's slot list, so it does not shift the
                // index of any vanilla slot.
                self.method_17577().field_7761.add(this.ghastlings$companionSlot);
                this.ghastlings$slotAdded = true;
            }
            
            // Move any other slots backed by the companion container off-screen
            for (class_1735 s : self.method_17577().field_7761) {
                // Other slots on the same container, such as one copied in from the inventory
                // menu, are parked at minus 10000 so they cannot be seen or clicked.
                if (s != this.ghastlings$companionSlot && s.field_7871 == this.ghastlings$companionContainer
                        && s instanceof SlotAccessor accessor) {
                    accessor.ghastlings$setX(-10000);
                    accessor.ghastlings$setY(-10000);
                }
            }
            
            // Place our slot at (127, 20); its 18x18 background is drawn at (x-1, y-1)
            if (this.ghastlings$companionSlot instanceof SlotAccessor accessor) {
                // Sets the shared slot's position on the creative screen; the companion slot
                // object is the same one the inventory menu uses.
                accessor.ghastlings$setX(127);
                accessor.ghastlings$setY(20);
            }
        } else {
            // Remove our slot if not in inventory tab
            if (this.ghastlings$companionSlot != null && this.ghastlings$slotAdded) {
                // Taken out of the list when leaving the inventory tab, so other tabs never see or
                // click it.
                self.method_17577().field_7761.remove(this.ghastlings$companionSlot);
                this.ghastlings$slotAdded = false;
            }
        }
    }
    
    @Inject(method = "method_2389", at = @At("TAIL"))
    private void ghastlings$renderCompanionSlotBg(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        // The background is drawn only on the inventory tab, matching when the slot is in the
        // menu.
        if (field_2896 == null || field_2896.method_47312() != class_1761.class_7916.field_41053) {
            return;
        }
        
        // Get accessor interface to access protected fields
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) this;
        
        int leftPos = accessor.getLeftPos();
        int topPos = accessor.getTopPos();
        
        // Render the 18x18 slot background one pixel up and left of the slot at (127, 20)
        int bgX = leftPos + 127 - 1;
        int bgY = topPos + 20 - 1;
        guiGraphics.method_25290(class_10799.field_56883, SOUL_SLOT_BG, bgX, bgY, 0.0F, 0.0F, 18, 18, 18, 18);
    }
}
