// Stand-in for Minecraft's PlayerScreenHandler (class_1723): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * The player's own inventory screen handler, with the vanilla slot layout: 0 crafting result,
 * 1-4 the 2x2 crafting grid, 5-8 armor (head to feet), 9-35 main inventory, 36-44 hotbar,
 * 45 off hand. The crafting slots hold items but craft nothing.
 */
public class class_1723 extends class_1703 {
    private static final int CRAFTING_RESULT_SLOT = 0;
    private static final int INVENTORY_START = 9;
    private static final int INVENTORY_END = 36;
    private static final int HOTBAR_START = 36;
    private static final int HOTBAR_END = 45;

    private final class_1277 craftingResult = new class_1277(1);
    /**
     * Items left in the grid stay here on close, unlike Minecraft's handler, which gives them back
     * to the player.
     */
    private final class_1277 craftingInput = new class_1277(4);
    /** owner */
    private final class_1657 field_7828;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7828 = owner;
        this.method_7621(new class_1735(this.craftingResult, 0, 154, 28) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                this.method_7621(new class_1735(this.craftingInput, col + row * 2, 98 + col * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Head (inventory 39) first, feet (inventory 36) last.
            this.method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        }
        this.method_7621(new class_1735(inventory, class_1661.OFF_HAND_SLOT, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * quickMove: main inventory to hotbar, hotbar to main inventory, anything else into slots
     * 9-44 (main inventory and hotbar).
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (slotIndex == CRAFTING_RESULT_SLOT) {
            if (!this.method_7616(stack, INVENTORY_START, HOTBAR_END, true)) {
                return class_1799.field_8037;
            }
            slot.method_7670(stack, original);
        } else if (slotIndex >= INVENTORY_START && slotIndex < INVENTORY_END) {
            if (!this.method_7616(stack, HOTBAR_START, HOTBAR_END, false)) {
                return class_1799.field_8037;
            }
        } else if (slotIndex >= HOTBAR_START && slotIndex < HOTBAR_END) {
            if (!this.method_7616(stack, INVENTORY_START, INVENTORY_END, false)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, INVENTORY_START, HOTBAR_END, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.setStack(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        return original;
    }
}
