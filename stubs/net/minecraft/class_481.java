// Stand-in for Minecraft's CreativeInventoryScreen (class_481): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * The creative inventory screen: tabs, and a handler holding the player's main inventory and
 * hotbar. Switching tabs changes only the selected tab (no item grid is built).
 */
public class class_481 extends class_465<class_481.class_483> {
    /** Plumbing: the survival inventory tab (vanilla's ItemGroups.INVENTORY). */
    public static final class_1761 INVENTORY_TAB = new class_1761.class_7913()
            .method_47321(class_2561.method_43471("itemGroup.inventory"))
            .type(class_1761.class_7916.field_41053)
            .method_47324();
    private static final class_2960 INVENTORY_TAB_TEXTURE =
            class_2960.method_60655("minecraft", "textures/gui/container/creative_inventory/tab_inventory.png");
    private static final class_2960 ITEMS_TAB_TEXTURE =
            class_2960.method_60655("minecraft", "textures/gui/container/creative_inventory/tab_items.png");

    /** selectedTab: kept across screens, as in the game. */
    private static class_1761 field_2896;

    public class_481(class_1657 player) {
        super(new class_483(player), player.method_31548(), class_2561.method_43473());
        this.field_2792 = 195;
        this.field_2779 = 136;
    }

    /** init: lays out the screen, then re-selects the last tab (the first category tab at first). */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_2466(field_2896 != null ? field_2896 : firstCategoryTab());
    }

    private static class_1761 firstCategoryTab() {
        for (class_1761 tab : class_7923.field_44687) {
            if (tab.method_47312() == class_1761.class_7916.CATEGORY) {
                return tab;
            }
        }
        return INVENTORY_TAB;
    }

    /** setSelectedTab (public here so a test can switch tabs as a click on a tab would). */
    public void method_2466(class_1761 tab) {
        field_2896 = tab;
    }

    /**
     * onMouseClick: the stand-in's creative screen uses the handler's usual click rules, on the
     * client only (the game sends the server creative slot changes, not clicks).
     */
    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        this.method_17577().onSlotClick(slot != null ? slot.id : slotId, button, actionType, class_310.method_1551().field_1724);
    }

    /** drawBackground: the selected tab's background. */
    @Override
    protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
        boolean inventory = field_2896 != null && field_2896.method_47312() == class_1761.class_7916.field_41053;
        context.method_25290(class_10799.field_56883, inventory ? INVENTORY_TAB_TEXTURE : ITEMS_TAB_TEXTURE,
                this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779, 256, 256);
    }

    /**
     * CreativeScreenHandler: the player's main inventory (3 rows, slots 0-26 here) and hotbar
     * (slots 27-35 here), where the inventory tab shows them.
     */
    public static class class_483 extends class_1703 {
        public class_483(class_1657 player) {
            super(null, 0);
            class_1661 inventory = player.method_31548();
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    this.method_7621(new class_1735(inventory, col + (row + 1) * 9, 9 + col * 18, 54 + row * 18));
                }
            }
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inventory, col, 9 + col * 18, 112));
            }
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }
    }
}
