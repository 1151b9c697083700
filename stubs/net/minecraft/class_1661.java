// Stand-in for Minecraft's PlayerInventory (class_1661): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Arrays;

/**
 * A player's 41 stacks: main 0-35 (the hotbar is 0-8, and slot 0 is the selected one),
 * armor 36-39 (feet, legs, chest, head) and the off hand at 40.
 */
public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 40;

    public final class_1657 player;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(this.stacks, class_1799.field_8037);
    }

    /** The stack in the selected hotbar slot (slot 0). */
    public class_1799 getSelectedStack() {
        return this.stacks[0];
    }

    @Override
    public int method_5439() {
        return this.stacks.length;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : this.stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 removed = stack.method_7971(amount);
        if (stack.method_7960()) {
            this.stacks[slot] = class_1799.field_8037;
        }
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (slot >= 0 && slot < this.stacks.length) {
            this.stacks[slot] = class_1799.field_8037;
        }
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < this.stacks.length) {
            this.stacks[slot] = stack;
        }
    }

    @Override
    public void method_5431() {
        // Nothing to save or sync in the stand-in.
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        Arrays.fill(this.stacks, class_1799.field_8037);
    }

    /**
     * insertStack: merges the stack into slots holding the same item (selected slot, off hand, then
     * main 0-35), then puts what is left into the first empty main slots. The given stack shrinks by
     * what went in; returns true when all of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        mergeInto(0, stack);
        mergeInto(OFF_HAND_SLOT, stack);
        for (int slot = 0; slot < MAIN_SIZE && !stack.method_7960(); slot++) {
            mergeInto(slot, stack);
        }
        for (int slot = 0; slot < MAIN_SIZE && !stack.method_7960(); slot++) {
            if (this.stacks[slot].method_7960()) {
                this.stacks[slot] = stack.method_7971(Math.min(stack.method_7947(), maxCount(stack)));
            }
        }
        return stack.method_7960();
    }

    private void mergeInto(int slot, class_1799 stack) {
        class_1799 existing = this.stacks[slot];
        if (stack.method_7960() || existing.method_7960() || !class_1799.canCombine(existing, stack)) {
            return;
        }
        int moved = Math.min(stack.method_7947(), maxCount(existing) - existing.method_7947());
        if (moved > 0) {
            existing.method_7939(existing.method_7947() + moved);
            stack.method_7934(moved);
        }
    }

    private static int maxCount(class_1799 stack) {
        return Math.min(MAX_COUNT_PER_STACK, stack.getMaxCount());
    }
}
