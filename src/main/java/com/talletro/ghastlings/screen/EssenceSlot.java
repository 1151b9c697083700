/*
 * Limits a container slot to essence items: the ten mod essences checked below plus one vanilla
 * item constant, compared by item.
 */
package com.talletro.ghastlings.screen;

import com.talletro.ghastlings.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Slot for placing an Essence (or Soul Essence) in the Soul Smithing Table.
 */
public class EssenceSlot extends class_1735 {

    public EssenceSlot(class_1263 container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    /**
     * Any stack whose item is not listed is refused. SoulSmithingTableMenu's shift-click essence
     * branch lists the same eleven items, so the two lists must change together, or manual
     * placement and shift-click routing will disagree.
     */
    @Override
    public boolean method_7680(class_1799 stack) {
        // Generic Soul Essence
        return stack.method_31574(ModItems.SOUL_ESSENCE) ||
               // Elemental Essences
               stack.method_31574(ModItems.FIRE_ESSENCE) ||
               stack.method_31574(ModItems.LIGHTNING_ESSENCE) ||
               stack.method_31574(ModItems.HEALING_ESSENCE) ||
               stack.method_31574(ModItems.WIND_ESSENCE) ||
               stack.method_31574(ModItems.ICE_ESSENCE) ||
               stack.method_31574(ModItems.POISON_ESSENCE) ||
               stack.method_31574(ModItems.WATER_ESSENCE) ||
               stack.method_31574(ModItems.WITHER_ESSENCE) ||
               stack.method_31574(ModItems.ENDER_ESSENCE) ||
               stack.method_31574(class_1802.field_59711);
    }
}
