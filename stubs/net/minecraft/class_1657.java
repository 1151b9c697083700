// Stand-in for Minecraft's PlayerEntity (class_1657): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * A player: name, inventory, the player screen handler built as the game builds it, the open
 * screen handler, abilities, and every message sent to it.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    /** playerScreenHandler */
    public final class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    /** Every text passed to {@code method_7353}, in order. */
    public final List<class_2561> messages = new ArrayList<>();
    private int syncId;

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(class_1299.PLAYER, world);
        setUuid(uuid);
        this.name = name;
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(this.inventory, !world.method_8608(), this);
        this.field_7512 = this.field_7498;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    /** Main hand: the selected hotbar slot (0); off hand: slot 40. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? inventory.getSelectedStack()
                : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    /** Creative players take no damage. */
    @Override
    public boolean method_5679(class_3218 world, class_1282 source) {
        // Any creative player is immune to every source here; Minecraft lets sources that bypass
        // invulnerability, such as the void, through.
        return super.method_5679(world, source) || abilities.field_7477;
    }

    /** sendMessage (overlay: action bar instead of chat); kept in {@link #messages}. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    /** openHandledScreen: builds the handler from the factory and makes it the current one. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            closeHandledScreen();
        }
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        return OptionalInt.of(syncId);
    }

    /** Closes the current screen handler and goes back to the player screen handler. */
    public void closeHandledScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    /** giveItemStack: inserts into the inventory. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** dropItem */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** dropItem: spawns the stack as an item entity at eye height (on a server). */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // throwRandomly is ignored and the item gets no velocity; Minecraft throws it forward or
        // scatters it.
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        if (!method_73183().method_8608()) {
            method_73183().method_8649(item);
        }
        return item;
    }
}
