// Stand-in for Minecraft's ScreenHandler (class_1703): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

/**
 * The slots of an open screen and the stack on the cursor, with the vanilla click rules
 * ({@link #onSlotClick}).
 */
public abstract class class_1703 {
    /** Slot index of a click outside the screen. */
    public static final int OUTSIDE_SLOT_INDEX = -999;

    @Nullable
    private final class_3917<?> type;
    public final int syncId;
    /** slots */
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    /** The handler's type; null for the player's own inventory handler. */
    @Nullable
    public class_3917<?> getType() {
        // A handler without a type gets null here, unlike Minecraft, whose getType throws
        // UnsupportedOperationException.
        return this.type;
    }

    /** addSlot: appends the slot and gives it its index in this handler. */
    protected class_1735 method_7621(class_1735 slot) {
        // Only the id and the list are kept; Minecraft's addSlot also starts tracking the slot's
        // stack for syncing.
        slot.id = this.field_7761.size();
        this.field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    /** quickMove: what shift-clicking the slot moves; the base handler moves nothing. */
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // Minecraft's quickMove is abstract; in this stub a handler that doesn't override it moves
        // nothing.
        return class_1799.field_8037;
    }

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** onClosed: on the server, the cursor stack goes back to the player (or is dropped). */
    public void method_7595(class_1657 player) {
        if (player.method_73183().method_8608() || this.cursorStack.method_7960()) {
            return;
        }
        class_1799 stack = this.cursorStack;
        this.cursorStack = class_1799.field_8037;
        if (!player.method_7270(stack)) {
            player.method_7328(stack, false);
        }
    }

    /** setCursorStack */
    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    /** getCursorStack */
    public class_1799 method_34255() {
        return this.cursorStack;
    }

    /**
     * insertItem: moves as much of the stack as fits into slots {@code start} (inclusive) to
     * {@code end} (exclusive), from the end when {@code fromLast}. First merges into slots holding
     * the same item, then fills the first empty slot that accepts it. Returns true when anything
     * moved; the stack shrinks by what moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.getMaxCount() > 1) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end);
                    i += fromLast ? -1 : 1) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 existing = slot.method_7677();
                if (existing.method_7960() || !class_1799.canCombine(stack, existing)) {
                    continue;
                }
                int max = slot.getMaxItemCount(existing);
                int total = existing.method_7947() + stack.method_7947();
                if (total <= max) {
                    stack.method_7939(0);
                    existing.method_7939(total);
                    slot.method_7668();
                    moved = true;
                } else if (existing.method_7947() < max) {
                    stack.method_7934(max - existing.method_7947());
                    existing.method_7939(max);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? end - 1 : start; fromLast ? i >= start : i < end; i += fromLast ? -1 : 1) {
                class_1735 slot = this.field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.getMaxItemCount(stack);
                    slot.setStack(stack.method_7971(Math.min(stack.method_7947(), max)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * A player's click on slot {@code slotIndex} ({@link #OUTSIDE_SLOT_INDEX} outside the screen)
     * with mouse {@code button} (0 left, 1 right), following the vanilla rules for PICKUP and
     * QUICK_MOVE; other buttons are ignored.
     */
    public void onSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (button != 0 && button != 1) {
            return;
        }
        boolean left = button == 0;
        if (slotIndex == OUTSIDE_SLOT_INDEX) {
            if (!this.cursorStack.method_7960()) {
                if (left) {
                    player.method_7328(this.cursorStack, true);
                    this.cursorStack = class_1799.field_8037;
                } else {
                    player.method_7328(this.cursorStack.method_7971(1), true);
                    if (this.cursorStack.method_7960()) {
                        this.cursorStack = class_1799.field_8037;
                    }
                }
            }
            return;
        }
        if (slotIndex < 0) {
            return;
        }
        class_1735 slot = this.field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            quickMoveRepeatedly(slot, slotIndex, player);
        } else if (actionType == class_1713.field_7790) {
            pickup(slot, left, player);
        }
    }

    private void quickMoveRepeatedly(class_1735 slot, int slotIndex, class_1657 player) {
        if (!slot.canTakeItems(player)) {
            return;
        }
        class_1799 moved = this.method_7601(player, slotIndex);
        while (!moved.method_7960() && sameItem(slot.method_7677(), moved)) {
            moved = this.method_7601(player, slotIndex);
        }
    }

    private void pickup(class_1735 slot, boolean left, class_1657 player) {
        // Neither stack is offered the click first in this stub; Minecraft lets the items, such as
        // bundles, handle it before these rules.
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = this.cursorStack;
        if (inSlot.method_7960()) {
            if (!cursor.method_7960()) {
                this.cursorStack = slot.insertStack(cursor, left ? cursor.method_7947() : 1);
            }
        } else if (slot.canTakeItems(player)) {
            if (cursor.method_7960()) {
                int count = left ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                Optional<class_1799> taken = slot.tryTakeStackRange(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    this.cursorStack = stack;
                    slot.method_7667(player, stack);
                });
            } else if (slot.method_7680(cursor)) {
                if (class_1799.canCombine(inSlot, cursor)) {
                    this.cursorStack = slot.insertStack(cursor, left ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.getMaxItemCount(cursor)) {
                    this.cursorStack = inSlot;
                    slot.setStack(cursor);
                }
            } else if (class_1799.canCombine(inSlot, cursor)) {
                // The slot refuses the cursor's item but holds the same one: take from it instead.
                Optional<class_1799> taken = slot.tryTakeStackRange(inSlot.method_7947(),
                        cursor.getMaxCount() - cursor.method_7947(), player);
                taken.ifPresent(stack -> {
                    cursor.method_7939(cursor.method_7947() + stack.method_7947());
                    slot.method_7667(player, stack);
                });
            }
        }
        if (this.cursorStack.method_7960()) {
            this.cursorStack = class_1799.field_8037;
        }
        slot.method_7668();
    }

    private static boolean sameItem(class_1799 a, class_1799 b) {
        return !a.method_7960() && !b.method_7960() && a.method_7909() == b.method_7909();
    }
}
