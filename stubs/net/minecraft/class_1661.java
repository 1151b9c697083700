// Stand-in for Minecraft's PlayerInventory (class_1661): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * A player's 41 stacks: main 0-35 (the hotbar is 0-8, and slot 0 is the selected one),
 * armor 36-39 (feet, legs, chest, head) and the off hand at 40.
 */
public class class_1661 extends class_1277 {
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 40;

    public final class_1657 player;

    public class_1661(class_1657 player) {
        super(41);
        this.player = player;
    }

    /** The stack in the selected hotbar slot (slot 0). */
    public class_1799 getSelectedStack() {
        // The selected slot is always 0 in this stub, unlike Minecraft, which returns the stack at
        // the player's selected hotbar slot.
        return method_5438(0);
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
            if (method_5438(slot).method_7960()) {
                method_5447(slot, stack.method_7971(Math.min(stack.method_7947(), maxCount(stack))));
            }
        }
        return stack.method_7960();
    }

    private void mergeInto(int slot, class_1799 stack) {
        class_1799 existing = method_5438(slot);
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
