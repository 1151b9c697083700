/*
 * Drives a simulated server through the companion feature. Tests put soul stacks into the player's
 * companion slot by menu clicks or shift-clicks and tick the server. They then compare the slot,
 * the cursor, the player's companion item, CompanionDataManager and the entity CompanionManager
 * returns. The entity tests hurt, tame or move the spawned companion and check three things:
 * health goes back into the equipped stack, death or removal empties the slot, and resting souls
 * heal on a fixed period. Most checks follow the order click, tick, read, because the companion
 * entity only appears or goes on a server tick.
 */
package com.talletro.ghastlings.companion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.advancement.ModCriteria;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.entity.EnderGhastSoulEntity;
import com.talletro.ghastlings.entity.FireGhastSoulEntity;
import com.talletro.ghastlings.entity.GhastSoulEntity;
import com.talletro.ghastlings.entity.HealingGhastSoulEntity;
import com.talletro.ghastlings.entity.IceGhastSoulEntity;
import com.talletro.ghastlings.entity.LightningGhastSoulEntity;
import com.talletro.ghastlings.entity.PoisonGhastSoulEntity;
import com.talletro.ghastlings.entity.WaterGhastSoulEntity;
import com.talletro.ghastlings.entity.WindGhastSoulEntity;
import com.talletro.ghastlings.entity.WitherGhastSoulEntity;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.DamageType;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

/** The companion slot, the companion entity it spawns, its health and the resting heal, run by the server. */
class CompanionTest extends GameTest {
    /**
     * Counts joined players across every test of the class, so each join() gets a new name; being
     * static, it is not reset between test instances.
     */
    static int players;
    /**
     * Pairs each soul item with the entity class it must spawn. Ten pairs is the most Map.of
     * accepts, and its iteration order is unspecified, so loops over it must not depend on order.
     */
    static final Map<class_1792, Class<?>> SOULS = Map.of(ModItems.GHAST_SOUL, GhastSoulEntity.class,
            ModItems.FIRE_GHAST_SOUL, FireGhastSoulEntity.class, ModItems.LIGHTNING_GHAST_SOUL, LightningGhastSoulEntity.class,
            ModItems.HEALING_GHAST_SOUL, HealingGhastSoulEntity.class, ModItems.WIND_GHAST_SOUL, WindGhastSoulEntity.class,
            ModItems.ICE_GHAST_SOUL, IceGhastSoulEntity.class, ModItems.POISON_GHAST_SOUL, PoisonGhastSoulEntity.class,
            ModItems.WATER_GHAST_SOUL, WaterGhastSoulEntity.class, ModItems.WITHER_GHAST_SOUL, WitherGhastSoulEntity.class,
            ModItems.ENDER_GHAST_SOUL, EnderGhastSoulEntity.class);

    static class_3222 join() {
        // The post-increment gives CompanionTester0, CompanionTester1, and so on.
        String name = "CompanionTester" + players++;
        // nameUUIDFromBytes gives the same UUID for the same name, so distinct names keep players
        // apart.
        return server.join(name, UUID.nameUUIDFromBytes(name.getBytes()));
    }

    static int companionSlot(class_3222 player) {
        // Returns the index of the mod's companion slot in the menu's slot list, which is the
        // index onSlotClick takes.
        return player.field_7498.field_7761.indexOf(((IInventoryMenuAccessor) player.field_7498).ghastlings$getCompanionSlot());
    }

    /**
     * Builds a one-item stack with explicit level and current health, so tests can check that the
     * spawned entity takes both from the item.
     */
    static class_1799 soul(class_1792 item, int level, int health) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, new GhastSoulData(level, health));
        return stack;
    }

    /** The player picks the stack up from the first hotbar slot (menu slot 36) and clicks it into the companion slot. */
    static void clickIntoCompanionSlot(class_3222 player, class_1799 stack) {
        // Replaces whatever is in inventory slot 0. The first click lifts the stack onto the
        // cursor, and the second drops it into the companion slot, swapping out any soul already
        // there.
        player.method_31548().method_5447(0, stack);
        player.field_7498.onSlotClick(36, 0, class_1713.field_7790, player);
        player.field_7498.onSlotClick(companionSlot(player), 0, class_1713.field_7790, player);
    }

    static class_1799 companionItem(class_3222 player) {
        // Reads the companion stack kept on the player through ICompanionPlayer; tests compare it
        // with the visible slot and with CompanionDataManager.
        return ((ICompanionPlayer) player).ghastlings$getCompanionItem();
    }

    static class_3218 world() {
        return server.getOverworld();
    }

    static String lastMessage(class_3222 player) {
        // Text of the newest message sent to the player; throws if none was sent.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    // ---- 1. the companion slot ----

    @Test
    void clickingASoulIntoTheCompanionSlotEquipsItAndGrantsSoulBound() {
        class_3222 player = join();
        clickIntoCompanionSlot(player, new class_1799(ModItems.WIND_GHAST_SOUL));

        // An empty cursor afterwards shows the whole stack moved into the slot.
        assertTrue(player.field_7498.method_34255().method_7960());
        assertSame(ModItems.WIND_GHAST_SOUL, player.field_7498.method_7611(companionSlot(player)).method_7677().method_7909());
        assertSame(ModItems.WIND_GHAST_SOUL, companionItem(player).method_7909());
        assertTrue(((ICompanionPlayer) player).ghastlings$isCompanionActive());
        assertTrue(player.method_14236().isGranted(ModCriteria.SOUL_BOUND_ID));
        // The same item is also recorded under the player's UUID, apart from the player object.
        assertSame(ModItems.WIND_GHAST_SOUL, CompanionDataManager.getCompanionItem(player.method_5667()).method_7909());
    }

    /**
     * Only souls are accepted. Each new soul swaps places with the previous one on the cursor, and
     * a click with an empty cursor takes the soul out.
     */
    @Test
    void companionSlotTakesEachSoulInTurnRefusesOtherItemsAndTakingOutClearsTheCompanion() {
        class_3222 player = join();
        class_1723 menu = player.field_7498;
        int slot = companionSlot(player);
        // A non-soul on the cursor must still be there after the click and leave the companion
        // empty.
        menu.method_34254(new class_1799(ModItems.FIRE_ESSENCE));
        menu.onSlotClick(slot, 0, class_1713.field_7790, player);
        assertSame(ModItems.FIRE_ESSENCE, menu.method_34255().method_7909());
        assertTrue(companionItem(player).method_7960());

        class_1792 previous = null;
        for (class_1792 soul : SOULS.keySet()) {
            menu.method_34254(new class_1799(soul));
            menu.onSlotClick(slot, 0, class_1713.field_7790, player);
            assertSame(soul, companionItem(player).method_7909(), soul.toString());
            assertSame(soul, menu.method_7611(slot).method_7677().method_7909());
            // On the first pass the slot was empty, so the cursor ends empty; after that, the soul
            // equipped on the previous pass comes back to the cursor.
            assertSame(previous == null ? class_1802.AIR : previous, menu.method_34255().method_7909());
            previous = soul;
        }
        // Clearing the cursor makes the next click a plain pickup rather than a swap.
        menu.method_34254(class_1799.field_8037);
        menu.onSlotClick(slot, 0, class_1713.field_7790, player);
        assertSame(previous, menu.method_34255().method_7909());
        assertTrue(companionItem(player).method_7960());
        // Taking the soul out also clears the active flag and the per-UUID record.
        assertFalse(((ICompanionPlayer) player).ghastlings$isCompanionActive());
        assertTrue(CompanionDataManager.getCompanionItem(player.method_5667()).method_7960());
    }

    @Test
    void shiftClickMovesOneSoulIntoAnEmptyCompanionSlotAndOtherwiseQuickMovesAsUsual() {
        class_3222 player = join();
        class_1723 menu = player.field_7498;
        // Two water souls go in inventory slot 9, which is index 9 in the player's menu as well.
        // The fire essence in slot 10 is the non-soul control.
        player.method_31548().method_5447(9, new class_1799(ModItems.WATER_GHAST_SOUL, 2));
        player.method_31548().method_5447(10, new class_1799(ModItems.FIRE_ESSENCE));
        menu.onSlotClick(9, 0, class_1713.field_7794, player);
        // Only one of the two souls moves, leaving a count of 1 behind.
        assertEquals(1, menu.method_7611(companionSlot(player)).method_7677().method_7947());
        assertSame(ModItems.WATER_GHAST_SOUL, companionItem(player).method_7909());
        assertEquals(1, player.method_31548().method_5438(9).method_7947());
        assertTrue(player.method_14236().isGranted(ModCriteria.SOUL_BOUND_ID));

        // With the companion slot now full, shift-clicks fall back to a normal quick move: both
        // stacks go to hotbar slots 0 and 1, and the equipped soul stays at a count of 1.
        menu.onSlotClick(9, 0, class_1713.field_7794, player);
        menu.onSlotClick(10, 0, class_1713.field_7794, player);
        assertSame(ModItems.WATER_GHAST_SOUL, player.method_31548().method_5438(0).method_7909());
        assertSame(ModItems.FIRE_ESSENCE, player.method_31548().method_5438(1).method_7909());
        assertTrue(player.method_31548().method_5438(9).method_7960());
        assertEquals(1, companionItem(player).method_7947());
    }

    // ---- 2. spawning, following, going ----

    @Test
    void companionSpawnsFollowsTakesTheOwnersYawAndGoesWhenTakenOut() {
        class_3222 player = join();
        // Level 3 with 22 current health out of a maximum of 30.
        clickIntoCompanionSlot(player, soul(ModItems.FIRE_GHAST_SOUL, 3, 22));
        // The companion only appears on a tick after the slot changes.
        server.tick();
        FireGhastSoulEntity companion = (FireGhastSoulEntity) CompanionManager.getCompanion(player);
        assertTrue(companion.method_6171(player));
        assertEquals(3, companion.getLevel());
        assertEquals(22.0F, companion.method_6032());
        assertEquals(30.0F, companion.method_6063());

        player.method_5814(10.5, 64, -3.5);
        player.method_36456(90.0F);
        server.tick();
        // With the owner at (10.5, 64, -3.5) and yaw 90, the companion is expected at (11.5,
        // 66.62, -2.5): one block over on X and on Z, and 1.62 plus 1 above the owner's feet.
        assertEquals(10.5 + 1 + 0, companion.method_23317(), 1e-9);
        assertEquals(64 + 1.62 + 1, companion.method_23318(), 1e-6);
        assertEquals(-3.5 + 0 + 1, companion.method_23321(), 1e-9);
        assertEquals(90.0F, companion.method_36454());

        // One click with an empty cursor lifts the soul out; the entity only goes on the following
        // tick.
        player.field_7498.onSlotClick(companionSlot(player), 0, class_1713.field_7790, player);
        assertTrue(companionItem(player).method_7960());
        server.tick();
        assertTrue(companion.isRemoved());
        assertNull(CompanionManager.getCompanion(player));
    }

    @Test
    void swappingInAnotherSoulReplacesTheCompanion() {
        class_3222 player = join();
        clickIntoCompanionSlot(player, soul(ModItems.FIRE_GHAST_SOUL, 1, 20));
        server.tick();
        GhastSoulEntity fire = CompanionManager.getCompanion(player);
        clickIntoCompanionSlot(player, soul(ModItems.WIND_GHAST_SOUL, 1, 20)); // the fire soul goes to the cursor
        server.tick();
        assertTrue(fire.isRemoved());
        GhastSoulEntity wind = CompanionManager.getCompanion(player);
        assertSame(WindGhastSoulEntity.class, wind.getClass());

        // The attacker is a newly joined player, not the owner, so the 5 damage lands and is
        // written to the equipped stack: 20 minus 5 leaves 15.
        wind.method_64397(world(), world().getDamageSources().playerAttack(join()), 5); // written into the equipped soul
        server.tick();
        // Damage alone does not respawn the companion; the same entity stays.
        assertSame(wind, CompanionManager.getCompanion(player));
        // The fire soul is still on the cursor. Clearing it lets the next clickIntoCompanionSlot
        // pick up the new stack instead of swapping with the fire soul.
        player.field_7498.method_34254(class_1799.field_8037);
        clickIntoCompanionSlot(player, soul(ModItems.WIND_GHAST_SOUL, 3, 30));
        server.tick();
        assertTrue(wind.isRemoved());
        assertEquals(3, CompanionManager.getCompanion(player).getLevel());
        // The wind soul that was swapped out onto the cursor still carries the 15 health written
        // when it was hit.
        assertEquals(15, player.field_7498.method_34255().method_58694(ModDataComponents.GHAST_SOUL_DATA).currentHealth());
    }

    @Test
    void throughAPortalTheCompanionIsLeftBehindAndSpawnedAgainBesideItsOwner() {
        class_3222 player = join();
        clickIntoCompanionSlot(player, soul(ModItems.ICE_GHAST_SOUL, 2, 21));
        server.tick();
        GhastSoulEntity left = CompanionManager.getCompanion(player);
        player.moveToWorld(server.getNether());
        // Within two ticks, the old entity must be gone and a new one must stand in the nether,
        // still at the item's 21 health.
        server.tick(2);
        assertTrue(left.isRemoved());
        assertSame(ModItems.ICE_GHAST_SOUL, companionItem(player).method_7909());
        GhastSoulEntity companion = CompanionManager.getCompanion(player);
        assertSame(server.getNether(), companion.method_73183());
        assertEquals(21.0F, companion.method_6032());
    }

    @Test
    void eachSoulSpawnsItsOwnCompanionType() {
        class_3222 player = join();
        int slot = companionSlot(player);
        for (Map.Entry<class_1792, Class<?>> soul : SOULS.entrySet()) {
            // Stacks built without GhastSoulData; the check below expects the companion to start
            // at full health anyway.
            clickIntoCompanionSlot(player, new class_1799(soul.getKey()));
            server.tick();
            GhastSoulEntity companion = CompanionManager.getCompanion(player);
            assertSame(soul.getValue(), companion.getClass());
            assertEquals(companion.method_6063(), companion.method_6032(), soul.getKey().toString());
            // Takes the soul out and empties the cursor, so the next pass starts with an empty
            // slot and an empty cursor.
            player.field_7498.onSlotClick(slot, 0, class_1713.field_7790, player);
            player.field_7498.method_34254(class_1799.field_8037);
            server.tick();
            assertTrue(companion.isRemoved());
        }
    }

    @Test
    void aVanishedCompanionCountsAsPerishedAndEmptiesTheSlot() {
        class_3222 player = join();
        clickIntoCompanionSlot(player, new class_1799(ModItems.GHAST_SOUL));
        server.tick();
        // Removes the entity directly rather than through the slot.
        CompanionManager.getCompanion(player).method_31472();
        server.tick();
        assertTrue(companionItem(player).method_7960());
        assertTrue(player.field_7498.method_7611(companionSlot(player)).method_7677().method_7960());
        // endsWith, unlike the equals check in the death test, allows text before the message.
        assertTrue(lastMessage(player).endsWith("Your Ghast Soul has perished!"));
        server.tick();
        // The manager drops its reference only on the tick after that.
        assertNull(CompanionManager.getCompanion(player));
    }

    // ---- 3. health and protection ----

    @Test
    void ownerHitsAreIgnoredOtherDamageIsWrittenToTheItemAndDeathClearsTheSlot() {
        class_3222 player = join();
        class_3222 other = join();
        clickIntoCompanionSlot(player, soul(ModItems.POISON_GHAST_SOUL, 1, 20));
        server.tick();
        GhastSoulEntity companion = CompanionManager.getCompanion(player);
        // A hit from the owner is refused and changes nothing.
        assertFalse(companion.method_64397(world(), world().getDamageSources().playerAttack(player), 5));
        assertTrue(companion.method_64397(world(), world().getDamageSources().playerAttack(other), 5.5F));
        // 20 minus 5.5 leaves 14.5 on the entity, while the item stores the whole number 14.
        assertEquals(14.5F, companion.method_6032());
        assertEquals(14, companionItem(player).method_58694(ModDataComponents.GHAST_SOUL_DATA).currentHealth());

        // 20 damage is more than the 14.5 left, so this hit kills it. The slot empties and the
        // message arrives at once, before any tick.
        companion.method_64397(world(), world().getDamageSources().playerAttack(other), 20);
        assertTrue(companionItem(player).method_7960());
        assertTrue(player.field_7498.method_7611(companionSlot(player)).method_7677().method_7960());
        assertEquals("Your Ghast Soul has perished!", lastMessage(player));
        server.tick();
        assertNull(CompanionManager.getCompanion(player));
    }

    @Test
    void listedDamageTypesAreIgnored() {
        // A lone soul entity that is never added to the world or tamed, so only the damage type
        // decides.
        GhastSoulEntity soul = ModEntities.GHAST_SOUL.method_5883(world(), class_3730.field_16471);
        for (class_5321<DamageType> type : List.of(class_8111.field_42345, class_8111.field_42342, class_8111.field_42335,
                class_8111.field_42337, class_8111.field_42338, class_8111.field_42339, class_8111.field_42340,
                class_8111.field_42341, class_8111.field_42344, class_8111.field_42353, class_8111.field_42354,
                class_8111.field_42343)) {
            assertFalse(soul.method_64397(world(), new class_1282(type, null, null), 3), type.toString());
        }
        // A generic hit of 3 is taken and leaves 7, so this entity starts at 10.
        assertTrue(soul.method_64397(world(), new class_1282(class_8111.GENERIC, null, null), 3));
        assertEquals(7.0F, soul.method_6032());
    }

    @Test
    void aTearTamesAnUntamedSoulAndItsOwnerTogglesSitting() {
        class_3222 owner = join();
        class_3222 creative = join();
        // Sets field_7477 on this player; the test then expects this player's taming not to use up
        // the tear.
        creative.method_31549().field_7477 = true;
        GhastSoulEntity soul = ModEntities.GHAST_SOUL.method_5883(world(), class_3730.field_16471);
        GhastSoulEntity other = ModEntities.GHAST_SOUL.method_5883(world(), class_3730.field_16471);
        world().method_8649(soul);
        owner.method_31548().method_5447(0, new class_1799(class_1802.field_8070, 2));
        creative.method_31548().method_5447(0, new class_1799(class_1802.field_8070, 2));

        // An off-hand interaction returns PASS and does nothing.
        assertEquals(class_1269.PASS, soul.interact(creative, class_1268.OFF_HAND));
        assertFalse(soul.method_6181());
        // The owner's taming uses one of the two tears, leaving 1.
        soul.interact(owner, class_1268.MAIN_HAND);
        assertTrue(soul.method_6171(owner));
        assertEquals(1, owner.method_31548().method_5438(0).method_7947());
        // The creative player tames `other` while its count stays at 2.
        other.interact(creative, class_1268.MAIN_HAND);
        assertTrue(other.method_6171(creative));
        assertEquals(2, creative.method_31548().method_5438(0).method_7947());

        // A non-owner's interaction leaves the soul standing; only the owner toggles sitting.
        soul.interact(creative, class_1268.MAIN_HAND);
        assertFalse(soul.method_24345());
        soul.interact(owner, class_1268.MAIN_HAND);
        assertTrue(soul.method_24345());
        soul.method_5814(40, 70, 40);
        server.tick();
        // While sitting, it stays where it was put instead of following.
        assertEquals(40, soul.method_23317());
        soul.interact(owner, class_1268.MAIN_HAND);
        server.tick();
        // Once standing again, it returns to 2.62 above the owner's feet, the same 1.62 plus 1 as
        // in the follow test.
        assertEquals(owner.method_23318() + 2.62, soul.method_23318(), 1e-6);
    }

    // ---- 4. resting souls heal ----

    @Test
    void restingSoulsHealOneEvery600TicksUpToTheirMaximum() {
        class_3222 player = join();
        clickIntoCompanionSlot(player, soul(ModItems.FIRE_GHAST_SOUL, 1, 12));
        // Levels 3, 2 and 4, whose maxima are 30, 25 and 35.
        class_1799[] resting = {soul(ModItems.GHAST_SOUL, 3, 8), soul(ModItems.FIRE_GHAST_SOUL, 2, 24),
                soul(ModItems.ENDER_GHAST_SOUL, 4, 33)};
        // Health after 0, 1 and 2 periods: 8 rises by one each time, 24 stops at its maximum of
        // 25, and 33 reaches 35.
        int[][] expected = {{8, 9, 10}, {24, 25, 25}, {33, 34, 35}};
        for (int i = 0; i < resting.length; i++) {
            player.method_31548().method_5447(20 + i, resting[i]);
        }
        // Advances by 599 minus the remainder of method_3780 by 600, for example 199 when that
        // remainder is 400. The table then expects no heal yet, and exactly one heal per later
        // 600-tick step.
        server.tick(599 - server.method_3780() % 600);
        for (int period = 0; period < 3; period++) {
            server.tick(period == 0 ? 0 : 600);
            for (int i = 0; i < resting.length; i++) {
                assertEquals(expected[i][period], resting[i].method_58694(ModDataComponents.GHAST_SOUL_DATA).currentHealth());
            }
        }
        // The equipped soul stays at 12; only souls resting in the inventory heal.
        assertEquals(12, companionItem(player).method_58694(ModDataComponents.GHAST_SOUL_DATA).currentHealth());
    }
}
