// Stand-in for Minecraft's SimpleInventory (class_1277): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Arrays;

/** An inventory of a fixed size that only holds stacks. */
public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        this.stacks = new class_1799[size];
        Arrays.fill(this.stacks, class_1799.field_8037);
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
        method_5431();
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        this.stacks[slot] = class_1799.field_8037;
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Unlike the game's SimpleInventory, which caps the stack's count to the slot's maximum
        // when setting it, this stub stores the stack as given, whatever its count.
        this.stacks[slot] = stack;
        method_5431();
    }

    @Override
    public void method_5431() {
        // No listeners in the stand-in.
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        Arrays.fill(this.stacks, class_1799.field_8037);
        method_5431();
    }
}
