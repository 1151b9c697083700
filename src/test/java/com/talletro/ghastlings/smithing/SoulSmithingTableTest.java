/*
 * Drives a soul smithing table placed in the shared test world through a joined player, checking
 * the menu's result slot, what taking a result consumes, which items each slot accepts, and what
 * survives closing or a reload. The world, player, inventory and table are static and set once in
 * start(), so every test works on the same table and player. Each test opens the menu with use()
 * or load(), which clear the inventory first. Menu slots 0, 1 and 2 are the soul, essence and
 * result slots. Menu slot 3 onward maps to the inventory, with menu 3, 4 and 5 showing inventory
 * slots 9, 10 and 11.
 */
package com.talletro.ghastlings.smithing;

import static com.talletro.ghastlings.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.block.SoulSmithingTableBlockEntity;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.registry.ModBlocks;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The table on the server: placed, used by a player, filled and emptied through slot clicks. */
class SoulSmithingTableTest extends GameTest {
    /**
     * The save test places its own table at x 5, so the shared table here is not disturbed by it.
     */
    static final class_2338 POS = new class_2338(2, class_1937.GROUND_HEIGHT, 2);
    /**
     * The two lists are index-aligned: essence i turns a plain ghast soul into soul i, which the
     * recipe test relies on.
     */
    static final List<class_1792> ELEMENT_SOULS = List.of(FIRE_GHAST_SOUL, LIGHTNING_GHAST_SOUL, HEALING_GHAST_SOUL,
            WIND_GHAST_SOUL, ICE_GHAST_SOUL, POISON_GHAST_SOUL, WATER_GHAST_SOUL, WITHER_GHAST_SOUL, ENDER_GHAST_SOUL);
    static final List<class_1792> ELEMENT_ESSENCES = List.of(FIRE_ESSENCE, LIGHTNING_ESSENCE, HEALING_ESSENCE,
            WIND_ESSENCE, ICE_ESSENCE, POISON_ESSENCE, WATER_ESSENCE, WITHER_ESSENCE, ENDER_ESSENCE);
    /**
     * The tests read a PICKUP click's taken stack from menu.method_34255(), while SHIFT moves it
     * into the inventory instead.
     */
    static final class_1713 PICKUP = class_1713.field_7790;
    static final class_1713 SHIFT = class_1713.field_7794;

    /**
     * Shared by all tests and never reset, so a test must not depend on the state another one
     * leaves, apart from what use() clears.
     */
    static class_1937 world;
    static class_3222 player;
    static class_1661 inventory;
    static SoulSmithingTableBlockEntity table;

    @BeforeAll
    static void start() {
        world = server.getOverworld();
        player = server.join("SmithingTester", UUID.randomUUID());
        inventory = player.method_31548();
        world.method_8652(POS, ModBlocks.SOUL_SMITHING_TABLE.method_9564(), 3);
        // Besides checking the type, this keeps the very entity the upgrade test compares slot 0's
        // backing inventory against.
        table = assertInstanceOf(SoulSmithingTableBlockEntity.class, world.method_8321(POS));
    }

    /**
     * A soul stack with GhastSoulData(level, health); soul(GHAST_SOUL, 2, 10) is a level-2 soul
     * with health 10.
     */
    static class_1799 soul(class_1792 item, int level, int health) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, new GhastSoulData(level, health));
        return stack;
    }

    /** Uses the table (closing any open menu) with an emptied inventory. */
    static SoulSmithingTableMenu use() {
        // Fails here, with a clear message, if the use is not answered with field_5812 or no
        // SoulSmithingTableMenu becomes the player's open menu.
        assertSame(class_1269.field_5812, world.method_8320(POS).onUse(world, player, new class_3965(POS)));
        // Clearing comes after onUse so that whatever closing the previous menu hands back to the
        // inventory is wiped too.
        inventory.method_5448();
        return assertInstanceOf(SoulSmithingTableMenu.class, player.field_7512);
    }

    /** Opens the table and shift-clicks the two stacks in from inventory slots 9 and 10 (menu 3 and 4). */
    static SoulSmithingTableMenu load(class_1799 soul, class_1799 essence) {
        SoulSmithingTableMenu menu = use();
        inventory.method_5447(9, soul);
        inventory.method_5447(10, essence);
        // Shift-clicking lets the menu route each stack to the slot that takes it, so an item no
        // input takes is not forced in; the slot test finds such an item in menu slot 30.
        menu.onSlotClick(3, 0, SHIFT, player);
        menu.onSlotClick(4, 0, SHIFT, player);
        return menu;
    }

    static class_1799 slot(SoulSmithingTableMenu menu, int index) {
        return menu.method_7611(index).method_7677();
    }

    static void assertSoul(class_1792 item, int level, int health, class_1799 stack) {
        // The item is compared by identity and the soul data by equals; the stack's text is the
        // failure message.
        assertSame(item, stack.method_7909(), stack.toString());
        assertEquals(new GhastSoulData(level, health), stack.method_58694(ModDataComponents.GHAST_SOUL_DATA));
    }

    @Test
    void whatIsLeftInTheTableIsKeptWhenItsChunkIsSavedAndLoadedAgain() {
        class_2338 pos = new class_2338(5, class_1937.GROUND_HEIGHT, 2);
        world.method_8652(pos, ModBlocks.SOUL_SMITHING_TABLE.method_9564(), 3);
        SoulSmithingTableBlockEntity left = (SoulSmithingTableBlockEntity) world.method_8321(pos);
        // The inputs are set on the entity directly, with no menu open.
        left.method_5447(0, soul(GHAST_SOUL, 2, 10));
        left.method_5447(1, new class_1799(FIRE_ESSENCE, 2));
        world.reloadBlockEntity(pos);
        SoulSmithingTableBlockEntity loaded = (SoulSmithingTableBlockEntity) world.method_8321(pos);
        // A different object proves the entity was really read back rather than kept.
        assertNotSame(left, loaded);
        assertSoul(GHAST_SOUL, 2, 10, loaded.method_5438(0));
        assertTrue(class_1799.method_7973(new class_1799(FIRE_ESSENCE, 2), loaded.method_5438(1)));
        // After loading, the result slot shows the fire upgrade again, with level 2 and health 10
        // taken from the soul in slot 0.
        assertSoul(FIRE_GHAST_SOUL, 2, 10, loaded.method_5438(2));
    }

    @Test
    void aPlayerUpgradesAGhastSoulAtThePlacedTable() {
        SoulSmithingTableMenu menu = use();
        // Slot 0 must be backed by the placed table, so the menu's contents are the table's
        // contents.
        assertSame(table, menu.method_7611(0).field_7871);
        inventory.method_5447(9, soul(GHAST_SOUL, 2, 10));
        inventory.method_5447(10, new class_1799(WATER_ESSENCE, 3));
        inventory.method_5447(11, new class_1799(WIND_ESSENCE));
        menu.onSlotClick(3, 0, SHIFT, player);
        // Picks up all three water essences onto the cursor, then places them in the essence slot.
        menu.onSlotClick(4, 0, PICKUP, player);
        menu.onSlotClick(1, 0, PICKUP, player);
        assertSoul(WATER_GHAST_SOUL, 2, 10, slot(menu, 2));
        menu.onSlotClick(5, 0, PICKUP, player);
        menu.onSlotClick(1, 0, PICKUP, player); // swaps wind essence in for the water essence
        assertSoul(WIND_GHAST_SOUL, 2, 10, slot(menu, 2));
        menu.onSlotClick(1, 0, PICKUP, player); // and back
        menu.onSlotClick(5, 0, PICKUP, player);

        // Cursor is empty again here, so this takes the result; one essence is used, leaving 3 - 1
        // = 2.
        menu.onSlotClick(2, 0, PICKUP, player);
        assertSoul(WATER_GHAST_SOUL, 2, 10, menu.method_34255());
        assertTrue(slot(menu, 0).method_7960() && slot(menu, 2).method_7960());
        assertEquals(2, slot(menu, 1).method_7947());
        // Closing returns the soul on the cursor to inventory slot 0 and the two essences to slot
        // 1, leaving the table empty; the wind essence stays in slot 11.
        player.closeHandledScreen();
        assertTrue(table.method_5442());
        assertSoul(WATER_GHAST_SOUL, 2, 10, inventory.method_5438(0));
        assertSame(WATER_ESSENCE, inventory.method_5438(1).method_7909());
        assertEquals(2, inventory.method_5438(1).method_7947());
        assertSame(WIND_ESSENCE, inventory.method_5438(11).method_7909());
    }

    record Recipe(String name, class_1799 soul, class_1799 essence, class_1799 expected) {
    }

    @Test
    void theResultSlotShowsOnlyTheUpgradeTheTwoInputsMake() {
        List<Recipe> recipes = new ArrayList<>();
        for (int i = 0; i < ELEMENT_SOULS.size(); i++) {
            class_1792 element = ELEMENT_SOULS.get(i);
            // One element essence turns a level-3, health-10 ghast soul into that element's soul
            // with the same level and health.
            recipes.add(new Recipe("element " + i, soul(GHAST_SOUL, 3, 10), new class_1799(ELEMENT_ESSENCES.get(i)),
                    soul(element, 3, 10)));
            // Soul essence raises an element soul one level, here 2 to 3, with health 25 to 30.
            recipes.add(new Recipe("level up " + i, soul(element, 2, 25), new class_1799(SOUL_ESSENCE),
                    soul(element, 3, 30)));
            // A level-5 soul with soul essence gives nothing, so level 5 is not raised further by
            // this recipe.
            recipes.add(new Recipe("level 5 " + i, soul(element, 5, 40), new class_1799(SOUL_ESSENCE), null));
        }
        // Two vessels and five of class_1802.field_59711 give one level-1 soul with health 10.
        recipes.add(new Recipe("vessel", new class_1799(SOUL_VESSEL, 2), new class_1799(class_1802.field_59711, 5),
                soul(GHAST_SOUL, 1, 10)));
        // Health below what the level shows, 9 instead of 10 at level 1 and 24 instead of 25 at
        // level 2, gives no result.
        recipes.add(new Recipe("damaged ghast soul", soul(GHAST_SOUL, 1, 9), new class_1799(FIRE_ESSENCE), null));
        recipes.add(new Recipe("damaged element soul", soul(ICE_GHAST_SOUL, 2, 24), new class_1799(SOUL_ESSENCE), null));
        recipes.add(new Recipe("ghast soul + soul essence", soul(GHAST_SOUL, 1, 10), new class_1799(SOUL_ESSENCE), null));
        recipes.add(new Recipe("element soul + element", soul(FIRE_GHAST_SOUL, 1, 20), new class_1799(ICE_ESSENCE), null));
        recipes.add(new Recipe("ghast soul + dried ghast", soul(GHAST_SOUL, 1, 10), new class_1799(class_1802.field_59711), null));
        recipes.add(new Recipe("vessel + essence", new class_1799(SOUL_VESSEL), new class_1799(WATER_ESSENCE), null));
        recipes.add(new Recipe("no essence", soul(GHAST_SOUL, 1, 10), class_1799.field_8037, null));
        recipes.add(new Recipe("no soul", class_1799.field_8037, new class_1799(FIRE_ESSENCE), null));
        for (Recipe recipe : recipes) {
            // load reopens the table for each recipe, so the previous recipe's inputs are cleared
            // before the next one is loaded.
            class_1799 result = slot(load(recipe.soul(), recipe.essence()), 2);
            if (recipe.expected() == null) {
                assertTrue(result.method_7960(), recipe.name() + " gave " + result);
            } else {
                assertTrue(class_1799.method_7973(recipe.expected(), result), recipe.name() + " gave " + result);
            }
        }
    }

    @Test
    void takingTheResultConsumesOneSoulAndOneEssenceUnlessItCannotBeGiven() {
        for (class_1713 action : List.of(PICKUP, SHIFT)) {
            for (int essences : new int[] {1, 3}) {
                // With 1 and 3 essences, taking the result leaves 0 and 2.
                SoulSmithingTableMenu menu = load(soul(GHAST_SOUL, 1, 10), new class_1799(WATER_ESSENCE, essences));
                menu.onSlotClick(2, 0, action, player);
                // A SHIFT-taken result lands in inventory slot 8 of the emptied inventory.
                class_1799 taken = action == PICKUP ? menu.method_34255() : inventory.method_5438(8);
                assertSoul(WATER_GHAST_SOUL, 1, 10, taken);
                assertTrue(slot(menu, 0).method_7960() && slot(menu, 2).method_7960(), action + " " + essences);
                assertEquals(essences - 1, slot(menu, 1).method_7947(), action + " " + essences);
            }
        }
        // Vessels: taking one result uses one vessel (3 to 2) and one of class_1802.field_59711 (4
        // to 3), and since inputs remain the result slot is filled again.
        SoulSmithingTableMenu vessels = load(new class_1799(SOUL_VESSEL, 3), new class_1799(class_1802.field_59711, 4));
        vessels.onSlotClick(2, 0, PICKUP, player);
        assertSoul(GHAST_SOUL, 1, 10, vessels.method_34255());
        assertEquals(2, slot(vessels, 0).method_7947());
        assertEquals(3, slot(vessels, 1).method_7947());
        assertSoul(GHAST_SOUL, 1, 10, slot(vessels, 2));
        SoulSmithingTableMenu menu = load(soul(GHAST_SOUL, 1, 10), new class_1799(WATER_ESSENCE, 2));
        // Filled after load, so the shift-clicked result has nowhere to go; the take is refused
        // and nothing is consumed.
        for (int i = 0; i < class_1661.MAIN_SIZE; i++) {
            inventory.method_5447(i, new class_1799(class_1802.field_8070, 64));
        }
        menu.onSlotClick(2, 0, SHIFT, player);
        assertSoul(WATER_GHAST_SOUL, 1, 10, slot(menu, 2));
        assertSoul(GHAST_SOUL, 1, 10, slot(menu, 0));
        assertEquals(2, slot(menu, 1).method_7947());
    }

    @Test
    void eachSlotTakesOnlyItsItemsByClickAndByShiftClick() {
        List<class_1792> souls = new ArrayList<>(ELEMENT_SOULS);
        souls.addAll(List.of(GHAST_SOUL, SOUL_VESSEL));
        List<class_1792> essences = new ArrayList<>(ELEMENT_ESSENCES);
        essences.addAll(List.of(SOUL_ESSENCE, class_1802.field_59711));
        // Besides the two named items, every registered item in the "ghastlings" namespace is
        // tried.
        List<class_1792> items = new ArrayList<>(List.of(class_1802.field_59711, class_1802.field_8070));
        for (class_2960 id : class_7923.field_41178.ids()) {
            if (id.getNamespace().equals("ghastlings")) {
                items.add(class_7923.field_41178.get(id));
            }
        }
        for (class_1792 item : items) {
            // Souls and vessels belong in slot 0 and essences and class_1802.field_59711 in slot
            // 1; home is never 2, since the result slot takes nothing.
            int home = souls.contains(item) ? 0 : essences.contains(item) ? 1 : 30;
            SoulSmithingTableMenu menu = load(new class_1799(item), class_1799.field_8037);
            assertSame(item, slot(menu, home).method_7909(), item + " shift-clicked");
            // For each of the three slots, the item is carried there on the cursor; only its home
            // slot keeps it, otherwise it stays on the cursor.
            for (int index = 0; index < 3; index++) {
                menu = use();
                inventory.method_5447(9, new class_1799(item));
                menu.onSlotClick(3, 0, PICKUP, player);
                menu.onSlotClick(index, 0, PICKUP, player);
                assertEquals(index == home, slot(menu, index).method_31574(item), item + " placed in " + index);
                assertEquals(index != home, menu.method_34255().method_31574(item), item + " placed in " + index);
            }
        }
        SoulSmithingTableMenu menu = load(soul(GHAST_SOUL, 1, 10), new class_1799(FIRE_ESSENCE));
        inventory.method_5447(9, new class_1799(FIRE_ESSENCE));
        menu.onSlotClick(3, 0, PICKUP, player);
        // Clicking the result slot while holding fire essence neither places the essence nor takes
        // the fire soul.
        menu.onSlotClick(2, 0, PICKUP, player);
        assertSame(FIRE_ESSENCE, menu.method_34255().method_7909());
        assertSame(FIRE_GHAST_SOUL, slot(menu, 2).method_7909());
    }

    @Test
    void closingTheMenuGivesTheInputsBackAndDropsWhatDoesNotFit() {
        // Without a full inventory the soul and four essences return to inventory slots 0 and 1;
        // with one they are dropped into the world.
        for (boolean full : new boolean[] {false, true}) {
            load(soul(HEALING_GHAST_SOUL, 2, 25), new class_1799(WATER_ESSENCE, 4));
            if (full) {
                for (int i = 0; i < class_1661.MAIN_SIZE; i++) {
                    inventory.method_5447(i, new class_1799(class_1802.field_8070, 64));
                }
            }
            // Entities added after this count are taken to be the dropped items, read in order
            // after the first before entries.
            int before = world.getEntities().size();
            player.closeHandledScreen();
            assertTrue(table.method_5442());
            List<class_1799> dropped = world.getEntities().stream().skip(before)
                    .map(entity -> ((class_1542) entity).getStack()).toList();
            List<class_1799> given = full ? dropped : List.of(inventory.method_5438(0), inventory.method_5438(1));
            assertEquals(full ? 2 : 0, dropped.size());
            assertSoul(HEALING_GHAST_SOUL, 2, 25, given.get(0));
            assertSame(WATER_ESSENCE, given.get(1).method_7909());
            assertEquals(4, given.get(1).method_7947());
        }
    }
}
