// Stand-in for Minecraft's InventoryScreen (class_490): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The survival inventory screen, over the player's own screen handler. */
public class class_490 extends class_465<class_1723> {
    private static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
    }

    /** init: the title ("Crafting") sits over the crafting grid. */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = 97;
    }

    /** drawBackground */
    @Override
    protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
        context.method_25290(class_10799.field_56883, BACKGROUND_TEXTURE, this.field_2776, this.field_2800,
                0.0F, 0.0F, this.field_2792, this.field_2779, 256, 256);
    }
}
