/*
 * Tests how the survival inventory screen draws the companion slot and where it places it. A
 * client joins once, and render draws a screen into a fresh class_332 so the tests can search the
 * recorded texture and item draws. The slot's background is drawn one pixel up and left of the
 * slot position at 18 by 18, and the icon at the slot position at 16 by 16. The icon is drawn only
 * while the slot is empty; once it is filled, the item is drawn there instead. The creative screen
 * moves the same slot object to 127, 20, and opening the survival screen moves it back to 77, 8.
 */
package com.talletro.ghastlings.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.registry.ModItems;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_490;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InventoryScreenTest extends GameTest {
    static final class_2960 SOUL_SLOT_BG = class_2960.method_60655("ghastlings", "textures/gui/soul_slot.png");
    static final class_2960 SOUL_ICON = class_2960.method_60655("ghastlings", "textures/gui/soul_slot_icon.png");
    /**
     * Top-left corner of the 176 by 166 screen, centred in the window with integer division.
     */
    static final int LEFT = (class_310.WINDOW_WIDTH - 176) / 2;
    static final int TOP = (class_310.WINDOW_HEIGHT - 166) / 2;
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() {
        client.joinIntegratedServer(server, "InvHana", UUID.randomUUID());
    }

    @AfterAll
    static void stop() {
        client.disconnect();
    }

    private static CompanionSlot companionSlot() {
        return ((IInventoryMenuAccessor) client.field_1724.field_7498).ghastlings$getCompanionSlot();
    }

    private static class_332 render(class_490 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context;
    }

    @Test
    void inventoryScreenDrawsTheCompanionSlotBackgroundAndIcon() {
        class_490 screen = new class_490(client.field_1724);
        client.setScreen(screen);
        CompanionSlot slot = companionSlot();
        assertEquals(List.of(77, 8), List.of(slot.field_7873, slot.field_7872));

        class_332 empty = render(screen);
        // For the slot at 77, 8, the background starts at 76, 7 relative to the screen and spans
        // 18 pixels, and the icon starts at 77, 8 and spans 16.
        assertTrue(empty.textures().contains(new class_332.TextureDraw(SOUL_SLOT_BG, LEFT + 76, TOP + 7, 18, 18)));
        assertTrue(empty.textures().contains(new class_332.TextureDraw(SOUL_ICON, LEFT + 77, TOP + 8, 16, 16)));

        // Writing into the slot's inventory directly, with no click, is enough for the next render
        // to draw the item and drop the icon.
        slot.field_7871.method_5447(0, new class_1799(ModItems.HEALING_GHAST_SOUL));
        class_332 filled = render(screen);
        assertFalse(filled.textures().stream().anyMatch(draw -> draw.texture().equals(SOUL_ICON)));
        assertTrue(filled.items().stream().anyMatch(draw -> draw.x() == LEFT + 77 && draw.y() == TOP + 8
                && draw.stack().method_31574(ModItems.HEALING_GHAST_SOUL)));
    }

    @Test
    void inventoryScreenTakesTheSlotBackFromTheCreativeScreen() {
        class_481 creative = new class_481(client.field_1724);
        client.setScreen(creative);
        creative.method_2466(class_481.INVENTORY_TAB);
        // The creative inventory tab puts the shared slot at 127, 20; the survival screen opened
        // next must move it back.
        assertEquals(List.of(127, 20), List.of(companionSlot().field_7873, companionSlot().field_7872));

        client.setScreen(new class_490(client.field_1724));
        assertEquals(List.of(77, 8), List.of(companionSlot().field_7873, companionSlot().field_7872));
    }
}
