/*
 * Builds one CompanionContainer and CompanionSlot for each class_1723 menu, registers the slot,
 * and exposes both through IInventoryMenuAccessor so other code can reuse the same objects. A
 * second hook runs before method_7601. When the clicked slot holds one of the ten ghast soul items
 * and the companion slot is empty, it moves one item across itself and returns field_8037 early.
 * In every other case the original method runs unchanged.
 */
package com.talletro.ghastlings.mixin;

import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.companion.CompanionContainer;
import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the companion slot to the player's inventory menu and lets
 * shift-clicking a ghast soul move it into that slot.
 */
@Mixin(class_1723.class)
public abstract class InventoryMenuMixin extends class_1703 implements IInventoryMenuAccessor {

    @Shadow
    @Final
    private class_1657 field_7828;

    @Unique
    private CompanionContainer ghastlings$companionContainer;

    @Unique
    private CompanionSlot ghastlings$companionSlot;

    /**
     * Set only once the constructor hook has registered the slot; the quick-move hook checks it so
     * it does nothing before then.
     */
    @Unique
    private boolean ghastlings$slotAddedToMenu = false;

    /**
     * Needed only so the mixin compiles as a subclass of class_1703; Mixin does not run mixin
     * constructors.
     */
    protected InventoryMenuMixin(class_3917<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Override
    public CompanionContainer ghastlings$getCompanionContainer() {
        return this.ghastlings$companionContainer;
    }

    @Override
    public CompanionSlot ghastlings$getCompanionSlot() {
        return this.ghastlings$companionSlot;
    }

    /**
     * Runs at the constructor's tail, so the companion slot is appended after every slot the
     * constructor already added. The 0 passed below is the index inside CompanionContainer, not in
     * the menu.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void ghastlings$addCompanionSlot(class_1661 inventory, boolean active, class_1657 player, CallbackInfo ci) {
        // Create container
        this.ghastlings$companionContainer = new CompanionContainer(player);
        
        // Create slot at menu position (77, 8)
        this.ghastlings$companionSlot = new CompanionSlot(
            this.ghastlings$companionContainer,
            0,
            77,
            8,
            player
        );
        
        // Add slot to menu
        this.method_7621(this.ghastlings$companionSlot);
        this.ghastlings$slotAddedToMenu = true;
    }
    
    /**
     * Runs before the original method. Returning without setting a value lets the original handle
     * the click as usual.
     */
    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void ghastlings$handleCompanionQuickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Guards against running before the constructor hook has set up the slot.
        if (!this.ghastlings$slotAddedToMenu || this.ghastlings$companionSlot == null) {
            return;
        }
        
        // Assumes slotIndex is a valid position in field_7761, since List.get throws for anything
        // else; the null check below only covers a null entry.
        class_1735 fromSlot = this.field_7761.get(slotIndex);
        if (fromSlot == null || !fromSlot.method_7681()) {
            return;
        }
        
        // Only the ten listed soul items qualify, and only while the companion slot's method_7681
        // is false; a filled slot or any other item falls through to the original method.
        class_1799 fromStack = fromSlot.method_7677();
        
        // Check if shift-clicking a valid companion item from inventory
        if ((fromStack.method_31574(ModItems.GHAST_SOUL) ||
             fromStack.method_31574(ModItems.FIRE_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.LIGHTNING_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.HEALING_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.WIND_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.ICE_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.POISON_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.WATER_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.WITHER_GHAST_SOUL) ||
             fromStack.method_31574(ModItems.ENDER_GHAST_SOUL)) &&
            !this.ghastlings$companionSlot.method_7681()) {
            // Move item to companion slot
            class_1799 itemToMove = fromStack.method_7972();
            // The copy gets a count of one before it goes into the slot, and the original is
            // reduced by one. For example, a stack of 3 souls leaves 2 in the source slot.
            itemToMove.method_7939(1);
            this.ghastlings$companionSlot.method_7673(itemToMove);
            
            // Remove from original slot
            fromStack.method_7934(1);
            // The source stack was edited in place rather than through a slot setter, so the slot
            // is told through method_7668.
            fromSlot.method_7668();
            
            // Cancel default behavior
            cir.setReturnValue(class_1799.field_8037);
        }
    }
}
