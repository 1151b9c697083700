/*
 * Tests the companion slot inside the creative inventory screen. In start, one client joins and
 * creative mode is set on both the client player and the server player. Each test opens a new
 * creative screen on its inventory tab and seeds the slot on both sides with equip and the cursor
 * with method_34254. It then clicks through the screen and reads the result with companion(),
 * which also asserts that client and server agree. Here 27 is the first hotbar slot and 36 the
 * companion slot. Rendering is checked by drawing into a fresh class_332 and looking for the slot
 * background texture.
 */
package com.talletro.ghastlings.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.registry.ModCreativeTab;
import com.talletro.ghastlings.registry.ModItems;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_481;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreativeInventoryScreenTest extends GameTest {
    static final int HOTBAR_0 = 27;
    static final int COMPANION = 36;
    static final class_1792 SOUL = ModItems.GHAST_SOUL;
    static final class_1792 FIRE = ModItems.FIRE_GHAST_SOUL;
    static final class_1792 TEAR = class_1802.field_8070;
    /**
     * Background texture of the companion slot; whether it appears among the drawn textures tells
     * whether the slot was rendered.
     */
    static final class_2960 SOUL_SLOT_BG = class_2960.method_60655("ghastlings", "textures/gui/soul_slot.png");
    static class_3222 serverPlayer;
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() {
        client.joinIntegratedServer(server, "CreativeGus", UUID.randomUUID());
        serverPlayer = client.getServerPlayer();
        serverPlayer.method_31549().field_7477 = true;
        client.field_1724.method_31549().field_7477 = true;
    }

    @AfterAll
    static void stop() {
        client.disconnect();
    }

    /**
     * Builds a new screen, makes it current and selects the inventory tab, the tab on which the
     * companion slot is part of the menu.
     */
    private static class_481 openInventoryTab() {
        class_481 screen = new class_481(client.field_1724);
        client.setScreen(screen);
        screen.method_2466(class_481.INVENTORY_TAB);
        return screen;
    }

    private static class_1799 stack(class_1792 item) {
        // null stands for an empty slot or cursor and maps to the shared empty stack.
        return item == null ? class_1799.field_8037 : new class_1799(item);
    }

    /** Puts {@code item} in the companion slot on both sides, as a previous sync would have. */
    private static void equip(class_481 screen, class_1792 item) {
        // Writes straight into the slot's backing inventory at index 0 instead of clicking, then
        // sets the server player's item through its setter, so both sides start equal.
        screen.method_17577().method_7611(COMPANION).field_7871.method_5447(0, stack(item));
        ((ICompanionPlayer) serverPlayer).ghastlings$setCompanionItem(stack(item));
    }

    /** The companion item on the client and the server (checked equal), or null when empty. */
    private static class_1792 companion() {
        class_1799 onClient = ((ICompanionPlayer) client.field_1724).ghastlings$getCompanionItem();
        class_1799 onServer = ((ICompanionPlayer) serverPlayer).ghastlings$getCompanionItem();
        // method_7973 compares the two stacks; a mismatch fails with both of them printed.
        assertTrue(class_1799.method_7973(onClient, onServer), onClient + " on the client, " + onServer + " on the server");
        // An empty stack maps back to null, so results compare directly against the null entries
        // of the Click rows.
        return onClient.method_7960() ? null : onClient.method_7909();
    }

    private static List<class_2960> textures(class_481 screen) {
        // Renders with the mouse at 0, 0 and a delta of 0, keeping only the textures that were
        // drawn.
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.textures().stream().map(class_332.TextureDraw::texture).toList();
    }

    @Test
    void inventoryTabShowsTheCompanionSlotAndPlacesASoul() {
        class_481 screen = openInventoryTab();
        CompanionSlot slot = ((IInventoryMenuAccessor) client.field_1724.field_7498).ghastlings$getCompanionSlot();
        assertSame(slot, screen.method_17577().method_7611(COMPANION));
        // On the creative inventory tab the slot sits at x 127, y 20, not at the survival screen's
        // 77, 8.
        assertEquals(List.of(127, 20), List.of(slot.field_7873, slot.field_7872));
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        // The creative screen is 195 by 136 and centred with integer division. Its background for
        // the slot is drawn one pixel up and left of the slot, at 126, 19, and is 18 pixels
        // square.
        int left = (class_310.WINDOW_WIDTH - 195) / 2;
        int top = (class_310.WINDOW_HEIGHT - 136) / 2;
        assertTrue(context.textures().contains(new class_332.TextureDraw(SOUL_SLOT_BG, left + 126, top + 19, 18, 18)));

        // With an empty slot and a soul on the cursor, a left click moves the soul in and leaves
        // the cursor empty.
        equip(screen, null);
        screen.method_17577().method_34254(stack(SOUL));
        screen.clickSlot(COMPANION, 0, class_1713.field_7790);
        assertEquals(SOUL, companion());
        assertTrue(screen.method_17577().method_34255().method_7960());

        // Switching to the mod's creative tab takes the slot out of the menu and stops its
        // background being drawn. Switching back must add the slot exactly once, not a second
        // time.
        screen.method_2466(ModCreativeTab.GHASTLINGS_TAB);
        assertFalse(screen.method_17577().field_7761.contains(slot));
        assertFalse(textures(screen).contains(SOUL_SLOT_BG));
        screen.method_2466(class_481.INVENTORY_TAB);
        assertEquals(1, screen.method_17577().field_7761.stream().filter(s -> s == slot).count());
        assertTrue(textures(screen).contains(SOUL_SLOT_BG));
    }

    /**
     * One click case: the button, what the cursor and the slot hold before, and what each must
     * hold after, with null meaning empty.
     */
    record Click(String name, int button, class_1792 cursor, class_1792 inSlot, class_1792 cursorAfter, class_1792 slotAfter) {
    }

    @Test
    void pickupClicksOnTheCompanionSlot() {
        // A refused item never enters the slot, yet a left click with it still picks up the soul
        // that was there. A right click on a filled slot or with an empty cursor changes nothing.
        List<Click> clicks = List.of(
                new Click("left places", 0, SOUL, null, null, SOUL),
                new Click("left picks up", 0, null, SOUL, SOUL, null),
                new Click("left swaps", 0, FIRE, SOUL, SOUL, FIRE),
                new Click("left with a refused item picks up", 0, TEAR, SOUL, SOUL, null),
                new Click("left with a refused item on an empty slot", 0, TEAR, null, TEAR, null),
                new Click("right places", 1, SOUL, null, null, SOUL),
                new Click("right on a filled slot", 1, FIRE, SOUL, FIRE, SOUL),
                new Click("right with an empty cursor", 1, null, SOUL, null, SOUL));
        for (Click click : clicks) {
            // Each row starts from a new screen and sets both the slot and the cursor itself, so
            // no earlier row's state carries over.
            class_481 screen = openInventoryTab();
            equip(screen, click.inSlot());
            screen.method_17577().method_34254(stack(click.cursor()));
            screen.clickSlot(COMPANION, click.button(), class_1713.field_7790);
            class_1799 cursor = screen.method_17577().method_34255();
            assertEquals(click.cursorAfter(), cursor.method_7960() ? null : cursor.method_7909(), click.name());
            assertEquals(click.slotAfter(), companion(), click.name());
            client.field_1724.method_31548().method_5448(); // a refused item went into the inventory
        }
    }

    @Test
    void shiftClicksMoveSoulsOnlyWhereTheyFit() {
        class_1661 inventory = client.field_1724.method_31548();
        class_481 screen = openInventoryTab();
        equip(screen, SOUL);
        // field_7794 is the quick-move click; from the companion slot it sends the soul to
        // inventory index 0 and empties the slot.
        screen.clickSlot(COMPANION, 0, class_1713.field_7794);
        assertNull(companion());
        assertEquals(SOUL, inventory.method_5438(0).method_7909());

        // Quick-moving a soul from the hotbar fills the empty companion slot and empties the
        // hotbar slot.
        screen.clickSlot(HOTBAR_0, 0, class_1713.field_7794);
        assertEquals(SOUL, companion());
        assertTrue(inventory.method_5438(0).method_7960());

        inventory.method_5447(0, stack(FIRE));
        screen.clickSlot(HOTBAR_0, 0, class_1713.field_7794); // companion slot already filled
        assertEquals(SOUL, companion());
        assertEquals(FIRE, inventory.method_5438(0).method_7909());

        // Every main-inventory slot is filled with tears, leaving the soul nowhere to go, so the
        // quick move out of the companion slot does nothing.
        for (int i = 0; i < class_1661.MAIN_SIZE; i++) {
            inventory.method_5447(i, stack(TEAR));
        }
        screen.clickSlot(COMPANION, 0, class_1713.field_7794); // no room in the inventory
        assertEquals(SOUL, companion());
        // With the companion slot emptied, the tear now in the first hotbar slot is still not
        // moved in.
        equip(screen, null);
        screen.clickSlot(HOTBAR_0, 0, class_1713.field_7794); // not a soul
        assertNull(companion());
    }
}
