/*
 * A one-item slot that accepts only soul items. Whenever its contents change or its item is taken,
 * it copies those contents onto the owning player, where CompanionManager reads the companion item
 * each tick.
 */
package com.talletro.ghastlings.companion;

import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class CompanionSlot extends class_1735 {

    private final class_1657 owner;
    /**
     * Only written and read through its two accessors; nothing else in this class uses it.
     */
    private boolean isCreativeSlot = false;

    public CompanionSlot(class_1263 container, int slot, int x, int y, class_1657 owner) {
        super(container, slot, x, y);
        this.owner = owner;
    }

    public void setCreativeSlot(boolean creative) {
        this.isCreativeSlot = creative;
    }

    public boolean isCreativeSlot() {
        return isCreativeSlot;
    }

    /**
     * Same ten items as CompanionManager.isValidCompanionItem.
     */
    public boolean method_7680(class_1799 stack) {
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

    /**
     * Caps the slot at a single item.
     */
    public int method_7675() {
        return 1;
    }

    @Override
    public class_1799 method_7677() {
        return super.method_7677();
    }

    @Override
    public boolean method_7681() {
        return !this.method_7677().method_7960();
    }

    @Override
    public void method_7668() {
        // The base step runs first, so the sync reads the contents as they stand after the change.
        super.method_7668();
        syncWithPlayer();
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
        syncWithPlayer();
    }

    private void syncWithPlayer() {
        // Mirror the slot's contents onto the owning player
        if (owner instanceof ICompanionPlayer companionPlayer) {
            // Read straight from the container at this slot's index.
            class_1799 item = this.field_7871.method_5438(this.method_34266());
            
            // Store a copy so the player's companion item isn't shared by reference
            companionPlayer.ghastlings$setCompanionItem(item.method_7972());
            // The active flag follows whether the slot holds anything.
            companionPlayer.ghastlings$setCompanionActive(!item.method_7960());
        }
    }
}
