// Stand-in for Minecraft's HandledScreen (class_465): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A screen showing a screen handler's slots over a background. */
public abstract class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** titleX */
    protected int field_25267 = 8;
    /** titleY */
    protected int titleY = 6;
    /** x: left edge of the background */
    protected int field_2776;
    /** y: top edge of the background */
    protected int field_2800;
    /** focusedSlot: the slot under the mouse at the last render */
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    /** init: centres the background in the window. */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY);

    /**
     * render: the background, then every slot of the handler and the title, drawn relative to the
     * background's top-left corner.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_2389(context, deltaTicks, mouseX, mouseY);
        this.field_2787 = null;
        context.translate(this.field_2776, this.field_2800);
        for (class_1735 slot : this.handler.field_7761) {
            this.method_2385(context, slot, mouseX, mouseY);
            if (isPointOverSlot(slot, mouseX, mouseY)) {
                this.field_2787 = slot;
            }
        }
        context.drawText(this.field_22793, this.field_22785, this.field_25267, this.titleY);
        context.translate(-this.field_2776, -this.field_2800);
    }

    private boolean isPointOverSlot(class_1735 slot, int mouseX, int mouseY) {
        int x = mouseX - this.field_2776 - slot.field_7873;
        int y = mouseY - this.field_2800 - slot.field_7872;
        // No one-pixel margin around the slot, unlike the game.
        return x >= 0 && x < 16 && y >= 0 && y < 16;
    }

    /** drawSlot: the slot's item and its count. */
    protected void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) {
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            context.method_51427(stack, slot.field_7873, slot.field_7872);
            context.method_51431(this.field_22793, stack, slot.field_7873, slot.field_7872);
        }
    }

    /** drawMouseoverTooltip: the name of the focused slot's item, when the cursor is empty. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (this.field_2787 != null && this.field_2787.method_7681() && this.handler.method_34255().method_7960()) {
            context.drawText(this.field_22793, this.field_2787.method_7677().method_7964(), mouseX, mouseY);
        }
    }

    /**
     * onMouseClick: hands the click to the handler's click rules, on behalf of the client player,
     * then sends it to the server, which runs it on its player's open menu of the same sync id.
     * {@code slotId} is the slot's index in the handler ({@link class_1703#OUTSIDE_SLOT_INDEX}
     * for a click outside).
     */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        if (slot != null) {
            slotId = slot.id;
        }
        class_310 client = class_310.method_1551();
        this.handler.onSlotClick(slotId, button, actionType, client.field_1724);
        class_3222 serverPlayer = client.getServerPlayer();
        // The game sends a click packet; here the server's handler runs at once, and only when the
        // sync ids match.
        if (serverPlayer != null && serverPlayer.field_7512.syncId == this.handler.syncId) {
            serverPlayer.field_7512.onSlotClick(slotId, button, actionType, serverPlayer);
        }
    }

    /** Plumbing: a click on the handler's slot {@code slotIndex}, as the mouse would make it. */
    public void clickSlot(int slotIndex, int button, class_1713 actionType) {
        class_1735 slot = slotIndex == class_1703.OUTSIDE_SLOT_INDEX ? null : this.handler.field_7761.get(slotIndex);
        this.method_2383(slot, slotIndex, button, actionType);
    }

    /** getScreenHandler */
    public T method_17577() {
        return this.handler;
    }
}
