/*
 * Builds the on-screen panel for the soul smithing table menu, centring it in the window. Setup
 * centres the title over the panel. The background pass draws the panel texture first and then the
 * soul and essence slot backgrounds at fixed offsets from the panel corner. The render pass defers
 * to the superclass and then calls method_2380 with the mouse position.
 */
package com.talletro.ghastlings.client.screen;

import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SoulSmithingTableScreen extends class_465<SoulSmithingTableMenu> {
    private static final class_2960 TEXTURE = class_2960.method_60655("ghastlings", "textures/gui/soul_smithing_table.png");
    private static final class_2960 SOUL_SLOT_BG = class_2960.method_60655("ghastlings", "textures/gui/soul_slot.png");
    private static final class_2960 ESSENCE_SLOT_BG = class_2960.method_60655("ghastlings", "textures/gui/essence_slot.png");

    /**
     * Offsets are measured from the panel's top-left corner, so both slot backgrounds move with
     * the panel. They share row 47 and sit 54 pixels apart.
     */
    private static final int SOUL_SLOT_BG_X = 25;
    private static final int SOUL_SLOT_BG_Y = 47;
    private static final int ESSENCE_SLOT_BG_X = 79;
    private static final int ESSENCE_SLOT_BG_Y = 47;
    private static final int SLOT_SIZE = 18;
    private static final int TEXTURE_SIZE = 18;

    public SoulSmithingTableScreen(SoulSmithingTableMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        // The title offset is assigned after the superclass setup returns, so this value is the
        // one left in place. For example, a 176-wide panel and a 100-wide title give (176 - 100) /
        // 2 = 38, and an odd gap rounds down.
        super.method_25426();
        // Centrar el título horizontalmente dentro del fondo
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        // For example, a 400-wide window and a 176-wide panel give x = 112. Every texture below is
        // offset from this same x and y.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;  // Try centering vertically

        // Dibujar el fondo del menú centrado
        guiGraphics.method_25290(class_10799.field_56883, TEXTURE, x, y, 0.0F, 0.0F, field_2792, field_2779, 256, 256);

        // Dibujar los backgrounds de las ranuras

        guiGraphics.method_25290(class_10799.field_56883, SOUL_SLOT_BG, x + SOUL_SLOT_BG_X, y + SOUL_SLOT_BG_Y, 0.0F, 0.0F, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
        // Each slot background is an 18x18 image drawn in full from an 18x18 source. Both are
        // issued after the panel texture, so they are drawn over it.
        guiGraphics.method_25290(class_10799.field_56883, ESSENCE_SLOT_BG, x + ESSENCE_SLOT_BG_X, y + ESSENCE_SLOT_BG_Y, 0.0F, 0.0F, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // This runs after the superclass pass, with the same graphics object and mouse
        // coordinates.
        this.method_2380(guiGraphics, mouseX, mouseY);
    }
}
