/*
 * Lays out the Soul Smithing Table menu: a soul input, an essence input and a result slot,
 * followed by the player's 27 main and 9 hotbar slots, and routes shift-clicks between them.
 * SoulSlot and EssenceSlot filter the inputs; the result slot refuses placement and calls
 * onTakeResult on the block entity when taken. The server constructor wraps a real container; the
 * client one wraps a fresh three-slot container, leaving blockEntity null. On close, the two input
 * stacks are given back to the player.
 */
package com.talletro.ghastlings.screen;

import com.talletro.ghastlings.block.SoulSmithingTableBlockEntity;
import com.talletro.ghastlings.registry.ModItems;
import com.talletro.ghastlings.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3914;

/**
 * The menu (container) for the Soul Smithing Table.
 * Handles slot layout and item transfer logic.
 */
public class SoulSmithingTableMenu extends class_1703 {
    /**
     * Backing store for menu slots 0 to 2; stillValid and removed also read it directly.
     */
    private final class_1263 container;
    /**
     * Used only in removed, to run the hand-back of the inputs.
     */
    private final class_3914 access;
    /**
     * Non-null only when container is a SoulSmithingTableBlockEntity; otherwise the result can
     * still be taken, but without the callback.
     */
    private final SoulSmithingTableBlockEntity blockEntity;

    // Slot indices
    public static final int SOUL_SLOT = 0;
    /**
     * These values serve as both container indices and menu indices. That works only because these
     * three slots are added first, in this order.
     */
    public static final int ESSENCE_SLOT = 1;
    public static final int RESULT_SLOT = 2;

    // Client constructor - creates dummy inventory
    public SoulSmithingTableMenu(int containerId, class_1661 playerInventory) {
        // Sized 3 to cover indices 0 to 2; this is the constructor ModMenuTypes passes to the menu
        // type.
        this(containerId, playerInventory, new class_1277(3), class_3914.field_17304);
    }

    // Server constructor
    public SoulSmithingTableMenu(int containerId, class_1661 playerInventory,
                                  class_1263 container, class_3914 access) {
        super(ModMenuTypes.SOUL_SMITHING_TABLE, containerId);
        this.container = container;
        this.access = access;
        // Any other container type leaves this null.
        this.blockEntity = container instanceof SoulSmithingTableBlockEntity be ? be : null;

        // Soul slot at position 26, 48
        this.method_7621(new SoulSlot(container, SOUL_SLOT, 26, 48));

        // Essence slot at position 80, 48
        this.method_7621(new EssenceSlot(container, ESSENCE_SLOT, 80, 48));

        // Result slot at position 134, 48
        this.method_7621(new class_1735(container, RESULT_SLOT, 134, 48) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false; // Can't place items in result
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // super runs first, then the callback. This override also runs on a shift-click of
                // the result, because method_7601 ends by calling method_7667 on the source slot.
                super.method_7667(player, stack);
                // When player takes the result, notify the block entity to consume inputs
                if (blockEntity != null) {
                    blockEntity.onTakeResult(player);
                }
            }
        });

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main inventory starts at inventory index 9. For example, row 1, col 4 is
                // inventory index 22, menu index 16, at x 80, y 102.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            // Hotbar inventory indices 0 to 8 become menu indices 30 to 38, in a row below the
            // main grid.
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /**
     * Returns a copy of the stack as it was before moving if some of it moved, or empty when
     * nothing moved or there was nothing to move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 itemstack = class_1799.field_8037;
        // Indexed in the order slots were added: 0 to 2 table, 3 to 29 main inventory, 30 to 38
        // hotbar.
        class_1735 slot = this.field_7761.get(index);

        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            // The copy keeps the starting count, so the count check below can tell whether
            // anything moved.
            itemstack = stackInSlot.method_7972();

            // If clicking the result slot, move to player inventory
            if (index == RESULT_SLOT) {
                // End 39 is exclusive, covering menu slots 3 to 38, and true fills from the end,
                // so hotbar slots are tried before the main inventory.
                if (!this.method_7616(stackInSlot, 3, 39, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(stackInSlot, itemstack);
            }
            // If clicking in player inventory, move to input slots
            else if (index >= 3) {
                // Try to put ghast soul in soul slot
                if (stackInSlot.method_31574(ModItems.GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.FIRE_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.LIGHTNING_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.HEALING_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.WIND_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.ICE_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.POISON_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.WATER_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.WITHER_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.ENDER_GHAST_SOUL) ||
                    stackInSlot.method_31574(ModItems.SOUL_VESSEL)) {
                    // End SOUL_SLOT + 1 is exclusive, so only slot 0 is tried. If it is full or
                    // holds another item, the method returns empty without trying the
                    // inventory-to-hotbar move instead.
                    if (!this.method_7616(stackInSlot, SOUL_SLOT, SOUL_SLOT + 1, false)) {
                        return class_1799.field_8037;
                    }
                }
                // Try to put essence in essence slot
                else if (stackInSlot.method_31574(ModItems.FIRE_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.SOUL_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.LIGHTNING_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.HEALING_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.WIND_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.ICE_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.POISON_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.WATER_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.WITHER_ESSENCE) ||
                         stackInSlot.method_31574(ModItems.ENDER_ESSENCE) ||
                         stackInSlot.method_31574(class_1802.field_59711)) {
                    // Same rule for essences: only slot 1 is tried, and failure ends the move.
                    if (!this.method_7616(stackInSlot, ESSENCE_SLOT, ESSENCE_SLOT + 1, false)) {
                        return class_1799.field_8037;
                    }
                }
                // Move between player inventory and hotbar
                else if (index >= 3 && index < 30) {
                    // Any other item goes from the main inventory to the hotbar, menu slots 30 to
                    // 38.
                    if (!this.method_7616(stackInSlot, 30, 39, false)) {
                        return class_1799.field_8037;
                    }
                } else if (index >= 30 && index < 39) {
                    // And from the hotbar back to the main inventory, slots 3 to 29.
                    if (!this.method_7616(stackInSlot, 3, 30, false)) {
                        return class_1799.field_8037;
                    }
                }
            }
            // If clicking in input slots, move to player inventory
            else {
                // Inputs go back in forward order, so the main inventory fills before the hotbar.
                if (!this.method_7616(stackInSlot, 3, 39, false)) {
                    return class_1799.field_8037;
                }
            }

            // A fully moved stack clears the slot; a partial move keeps the rest and marks the
            // slot changed.
            if (stackInSlot.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // Example: 16 essences in a hotbar slot, with slot 1 already holding another item.
            // Nothing moves, both counts are 16, and empty is returned.
            if (stackInSlot.method_7947() == itemstack.method_7947()) {
                return class_1799.field_8037;
            }

            // For the result slot, this reaches the override that calls onTakeResult.
            slot.method_7667(player, stackInSlot);
        }

        return itemstack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Validity comes entirely from the container, so on the server the block entity decides
        // when the menu must close.
        return this.container.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.access.method_17393((level, pos) -> {
            // Return soul and essence slot contents to the player, dropping what doesn't fit
            for (int i = 0; i <= 1; ++i) {
                // Only indices 0 and 1 are visited, so whatever is in RESULT_SLOT stays in the
                // container when the menu closes.
                class_1799 stack = this.container.method_5441(i);
                if (!stack.method_7960() && !player.method_7270(stack)) {
                    player.method_7328(stack, false);
                }
            }
        });
    }
}
