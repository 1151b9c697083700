/*
 * Tests the companion save file ghastlings_companions.dat in the save folder across server
 * restarts. Players join with UUIDs derived from their names, so the same player returns after a
 * restart. Each player puts a soul carrying GhastSoulData into the companion slot with two pickup
 * clicks, and the tests read the file's items compound, whose keys are player UUID strings.
 * Equipping writes the entry at once, and stopping the server writes the file again. restart stops
 * the server and starts a new one on the same folder, replacing GameTest's static server. A
 * damaged companion's soul is saved with the reduced health, while unequipping and death remove
 * the entry.
 */
package com.talletro.ghastlings.companion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.accessor.IInventoryMenuAccessor;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.entity.IceGhastSoulEntity;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.impl.GameStart;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2507;
import net.minecraft.class_3222;
import net.minecraft.class_8109;

import org.junit.jupiter.api.Test;

/** The companion save file across server starts on one save folder. */
class CompanionSaveTest extends GameTest {
    /**
     * The same name always yields the same UUID, so a rejoin after a restart maps to the same
     * saved entry.
     */
    static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Index of the companion slot in the menu's slot list, the form onSlotClick takes.
     */
    static int companionSlot(class_3222 player) {
        return player.field_7498.field_7761.indexOf(((IInventoryMenuAccessor) player.field_7498).ghastlings$getCompanionSlot());
    }

    /**
     * Puts a soul carrying GhastSoulData(2, health) into hotbar slot 0, then picks it up through
     * menu slot 36 and drops it into the companion slot, as a player would.
     */
    static void clickIntoCompanionSlot(class_3222 player, class_1792 item, int health) {
        class_1799 soul = new class_1799(item);
        soul.method_57379(ModDataComponents.GHAST_SOUL_DATA, new GhastSoulData(2, health));
        player.method_31548().method_5447(0, soul);
        player.field_7498.onSlotClick(36, 0, class_1713.field_7790, player);
        player.field_7498.onSlotClick(companionSlot(player), 0, class_1713.field_7790, player);
    }

    static class_1799 companionItem(class_3222 player) {
        return ((ICompanionPlayer) player).ghastlings$getCompanionItem();
    }

    static Set<String> savedPlayers() throws IOException {
        // Reads the file straight from disk; the keys of its items compound are the saved players'
        // UUID strings.
        return class_2507.method_10633(saveDir.resolve("ghastlings_companions.dat")).method_10562("items").get().getKeys();
    }

    static void restart() {
        // Stopping writes the file first; the new server replaces the static field, so later steps
        // and GameTest's stopServer use it.
        server.stop();
        server = GameStart.startServer(saveDir);
    }

    @Test
    void equippedSoulIsSavedAndComesBackAfterARestart() throws IOException {
        class_3222 player = server.join("SaveTester", uuid("SaveTester"));
        clickIntoCompanionSlot(player, ModItems.ICE_GHAST_SOUL, 17);
        assertTrue(savedPlayers().contains(uuid("SaveTester").toString()));
        // The server writes the file again when it stops.
        Files.delete(saveDir.resolve("ghastlings_companions.dat"));

        restart();
        player = server.join("SaveTester", uuid("SaveTester"));
        assertSame(ModItems.ICE_GHAST_SOUL, companionItem(player).method_7909());
        assertEquals(new GhastSoulData(2, 17), companionItem(player).method_58694(ModDataComponents.GHAST_SOUL_DATA));
        server.tick();
        IceGhastSoulEntity companion = (IceGhastSoulEntity) CompanionManager.getCompanion(player);
        assertEquals(17.0F, companion.method_6032());
        // The health saved as 17 becomes the spawned companion's health, and method_6171 must hold
        // for the player.
        assertTrue(companion.method_6171(player));
    }

    @Test
    void leavingSavesTheDamagedSoulWhileUnequippingAndDeathRemoveIt() throws IOException {
        class_3222 leaver = server.join("SaveLeaver", uuid("SaveLeaver"));
        class_3222 unequipper = server.join("SaveUnequipper", uuid("SaveUnequipper"));
        class_3222 dying = server.join("SaveDying", uuid("SaveDying"));
        clickIntoCompanionSlot(leaver, ModItems.FIRE_GHAST_SOUL, 25);
        clickIntoCompanionSlot(unequipper, ModItems.GHAST_SOUL, 10);
        clickIntoCompanionSlot(dying, ModItems.WITHER_GHAST_SOUL, 25);
        server.tick();
        class_8109 damage = server.getOverworld().getDamageSources();
        var leaversCompanion = CompanionManager.getCompanion(leaver);
        // Six damage to a companion at health 25 leaves 19, and leaving saves that into the soul's
        // data, as the check after the restart shows.
        leaversCompanion.method_64397(server.getOverworld(), damage.playerAttack(dying), 6);
        // Leaving removes the companion entity from the world.
        server.leave(leaver);
        assertTrue(leaversCompanion.isRemoved());
        // One pickup click on the filled companion slot takes the soul onto the cursor, which
        // removes the player's saved entry.
        unequipper.field_7498.onSlotClick(companionSlot(unequipper), 0, class_1713.field_7790, unequipper);
        // 100 damage kills this player; the wither soul drops as an item entity and its entry is
        // removed, so the file holds only the player who left.
        dying.method_64397(server.getOverworld(), damage.playerAttack(unequipper), 100);
        assertTrue(server.getOverworld().getEntities().stream().anyMatch(entity -> entity instanceof class_1542 item
                && item.getStack().method_31574(ModItems.WITHER_GHAST_SOUL)));
        assertEquals(Set.of(uuid("SaveLeaver").toString()), savedPlayers());

        restart();
        // After the restart, the player who left gets the soul back with health 19, and the other
        // two join with empty slots.
        assertEquals(new GhastSoulData(2, 19), companionItem(server.join("SaveLeaver", uuid("SaveLeaver")))
                .method_58694(ModDataComponents.GHAST_SOUL_DATA));
        assertTrue(companionItem(server.join("SaveUnequipper", uuid("SaveUnequipper"))).method_7960());
        assertTrue(companionItem(server.join("SaveDying", uuid("SaveDying"))).method_7960());
    }
}
