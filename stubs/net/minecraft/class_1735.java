// Stand-in for Minecraft's Slot (class_1735): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Optional;

/** One slot of a screen handler: a view of one index of an inventory, at a position on the screen. */
public class class_1735 {
    private final int index;
    /** inventory */
    public final class_1263 field_7871;
    /** Position in the handler's slot list, set by the handler's addSlot. */
    public int id;
    /** x, relative to the screen's background (assigned in the constructor: not a constant). */
    public final int field_7873;
    /** y, relative to the screen's background (assigned in the constructor: not a constant). */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** onQuickTransfer: the base slot has nothing to report when its stack is quick-moved. */
    public void method_7670(class_1799 newItem, class_1799 original) {
    }

    /** onTakeItem: called with the stack a player took out of this slot. */
    public void method_7667(class_1657 player, class_1799 stack) {
        this.method_7668();
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** getStack */
    public class_1799 method_7677() {
        return this.field_7871.method_5438(this.index);
    }

    /** hasStack */
    public boolean method_7681() {
        return !this.method_7677().method_7960();
    }

    /** setStackNoCallbacks: stores the stack in the inventory and marks the slot dirty. */
    public void method_7673(class_1799 stack) {
        this.field_7871.method_5447(this.index, stack);
        this.method_7668();
    }

    public void setStack(class_1799 stack) {
        this.method_7673(stack);
    }

    /** markDirty */
    public void method_7668() {
        this.field_7871.method_5431();
    }

    /** getMaxItemCount: the most this slot holds of any item. */
    public int method_7675() {
        // A fixed limit in this stub; Minecraft's slot asks its inventory, so an inventory with a
        // lower limit lowers the slot's.
        return class_1263.MAX_COUNT_PER_STACK;
    }

    /** The most this slot holds of the given stack: the slot's limit and the item's limit. */
    public int getMaxItemCount(class_1799 stack) {
        return Math.min(this.method_7675(), stack.getMaxCount());
    }

    /** getIndex: the index in the inventory. */
    public int method_34266() {
        return this.index;
    }

    public class_1799 takeStack(int amount) {
        return this.field_7871.method_5434(this.index, amount);
    }

    public boolean canTakeItems(class_1657 player) {
        return true;
    }

    /**
     * Takes up to {@code count} items (but none when more than {@code max} are wanted by the
     * slot rules); an emptied slot is stored as EMPTY.
     */
    Optional<class_1799> tryTakeStackRange(int count, int max, class_1657 player) {
        if (!this.canTakeItems(player)) {
            return Optional.empty();
        }
        class_1799 taken = this.takeStack(Math.min(count, max));
        if (taken.method_7960()) {
            return Optional.empty();
        }
        if (this.method_7677().method_7960()) {
            this.setStack(class_1799.field_8037);
        }
        return Optional.of(taken);
    }

    /**
     * Moves up to {@code count} items of {@code stack} into this slot when it accepts them and they
     * fit; returns what is left of {@code stack}.
     */
    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !this.method_7680(stack)) {
            return stack;
        }
        class_1799 current = this.method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), this.getMaxItemCount(stack) - current.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            this.setStack(stack.method_7971(moved));
        } else if (class_1799.canCombine(current, stack)) {
            stack.method_7934(moved);
            current.method_7939(current.method_7947() + moved);
            this.setStack(current);
        }
        return stack;
    }
}
