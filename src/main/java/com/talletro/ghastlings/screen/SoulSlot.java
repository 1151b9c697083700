/*
 * Limits a container slot to ghast soul items: the plain soul, nine elemental souls and the Soul
 * Vessel, compared by item.
 */
package com.talletro.ghastlings.screen;

import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Slot for placing a Ghast Soul (or Soul Vessel) in the Soul Smithing Table.
 */
public class SoulSlot extends class_1735 {

    public SoulSlot(class_1263 container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    /**
     * Any stack whose item is not listed is refused. SoulSmithingTableMenu's shift-click soul
     * branch lists the same eleven items, so both lists must be edited together, or shift-click
     * routing and manual placement will disagree.
     */
    @Override
    public boolean method_7680(class_1799 stack) {
        // Generic Ghast Soul
        return stack.method_31574(ModItems.GHAST_SOUL) ||
               // Elemental Ghast Souls
               stack.method_31574(ModItems.FIRE_GHAST_SOUL) ||
               stack.method_31574(ModItems.LIGHTNING_GHAST_SOUL) ||
               stack.method_31574(ModItems.HEALING_GHAST_SOUL) ||
               stack.method_31574(ModItems.WIND_GHAST_SOUL) ||
               stack.method_31574(ModItems.ICE_GHAST_SOUL) ||
               stack.method_31574(ModItems.POISON_GHAST_SOUL) ||
               stack.method_31574(ModItems.WATER_GHAST_SOUL) ||
               stack.method_31574(ModItems.WITHER_GHAST_SOUL) ||
               stack.method_31574(ModItems.ENDER_GHAST_SOUL) ||
               // Soul Vessel
               stack.method_31574(ModItems.SOUL_VESSEL);
    }
}
