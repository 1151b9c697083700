/*
 * Tests how the companion item travels from client to server. The shared client joins the server
 * GameTest started, then either clicks a soul into the companion slot of its inventory screen or
 * calls CompanionNetworking.sendSyncToServer directly. The test then reads the server player's
 * companion item, the item stored by CompanionDataManager and whether the soul-bound criterion was
 * granted. A payload sent from the test's own thread takes effect before the next line, while one
 * sent from a newly started thread waits for server.tick(). After all tests, stop disconnects the
 * shared client.
 */
package com.talletro.ghastlings.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.advancement.ModCriteria;
import com.talletro.ghastlings.companion.CompanionDataManager;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.network.CompanionNetworking;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModItems;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_490;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class CompanionSyncTest extends GameTest {
    /**
     * Menu slot indexes as the survival inventory screen numbers them: 36 is the first hotbar slot
     * and 46 the companion slot.
     */
    static final int HOTBAR_0 = 36;
    static final int COMPANION = 46;
    static final class_310 client = class_310.method_1551();

    @AfterAll
    static void stop() {
        client.disconnect();
    }

    /**
     * Connects the shared client under a random UUID and returns the matching server-side player,
     * so a test can check both sides of one connection.
     */
    private static class_3222 join(String name) {
        client.joinIntegratedServer(server, name, UUID.randomUUID());
        return client.getServerPlayer();
    }

    private static class_1799 companionOf(Object player) {
        return ((ICompanionPlayer) player).ghastlings$getCompanionItem();
    }

    /**
     * True once the server player's advancement tracker has the soul-bound criterion granted. The
     * tests use it to tell a first fill of an empty slot from any other sync.
     */
    private static boolean soulBound(class_3222 player) {
        return player.method_14236().isGranted(ModCriteria.SOUL_BOUND_ID);
    }

    @Test
    void clickingTheCompanionSlotSyncsTheSoulToTheServer() {
        class_3222 serverPlayer = join("SyncDana");
        // The soul goes into hotbar slot 0 on both sides, because outside creative the server
        // accepts only what its own click put in the slot, as the next test shows.
        client.field_1724.method_31548().method_5447(0, new class_1799(ModItems.FIRE_GHAST_SOUL));
        serverPlayer.method_31548().method_5447(0, new class_1799(ModItems.FIRE_GHAST_SOUL));
        class_490 screen = new class_490(client.field_1724);
        client.setScreen(screen);

        // The first left pickup click lifts the soul onto the cursor and the second drops it into
        // the companion slot. After that, the client, the server and the saved data all hold the
        // fire soul.
        screen.clickSlot(HOTBAR_0, 0, class_1713.field_7790);
        screen.clickSlot(COMPANION, 0, class_1713.field_7790);

        assertTrue(companionOf(client.field_1724).method_31574(ModItems.FIRE_GHAST_SOUL));
        assertTrue(((ICompanionPlayer) client.field_1724).ghastlings$isCompanionActive());
        assertTrue(companionOf(serverPlayer).method_31574(ModItems.FIRE_GHAST_SOUL));
        assertTrue(soulBound(serverPlayer));
        assertTrue(CompanionDataManager.getCompanionItem(serverPlayer.method_5667()).method_31574(ModItems.FIRE_GHAST_SOUL));
    }

    @Test
    void outsideCreativeThePayloadMustMatchWhatTheServersClickPutInTheSlot() {
        class_3222 player = join("SyncGil");
        // Without creative mode and without a matching click on the server, a payload alone leaves
        // the slot empty and grants nothing.
        CompanionNetworking.sendSyncToServer(new class_1799(ModItems.WITHER_GHAST_SOUL));
        assertTrue(companionOf(player).method_7960());
        assertFalse(soulBound(player));
    }

    @Test
    void serverChecksTheItemAndGrantsOnlyWhenFillingAnEmptySlot() {
        class_3222 player = join("SyncEli");
        player.method_31549().field_7477 = true; // in creative mode any soul may be set
        UUID id = player.method_5667();
        // System.err is swapped for a buffer around the send so the rejection message can be read,
        // and the finally block restores it even if the send throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // field_8070 is not a ghast soul, so the server logs it as invalid and keeps the slot
            // empty even in creative.
            CompanionNetworking.sendSyncToServer(new class_1799(class_1802.field_8070));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Invalid companion item received from SyncEli"), log::toString);
        assertTrue(companionOf(player).method_7960());
        assertFalse(soulBound(player));

        // A soul replacing a soul: applied and saved, but the slot was not empty.
        ((ICompanionPlayer) player).ghastlings$setCompanionItem(new class_1799(ModItems.GHAST_SOUL));
        CompanionNetworking.sendSyncToServer(new class_1799(ModItems.ICE_GHAST_SOUL));
        assertTrue(companionOf(player).method_31574(ModItems.ICE_GHAST_SOUL));
        assertTrue(CompanionDataManager.getCompanionItem(id).method_31574(ModItems.ICE_GHAST_SOUL));
        assertFalse(soulBound(player));

        // The empty stack clears the slot, marks the companion inactive and clears the saved item.
        // This leaves the slot empty for the next step.
        CompanionNetworking.sendSyncToServer(class_1799.field_8037);
        assertTrue(companionOf(player).method_7960());
        assertFalse(((ICompanionPlayer) player).ghastlings$isCompanionActive());
        assertTrue(CompanionDataManager.getCompanionItem(id).method_7960());

        // With the slot now empty, this sync counts as a first fill, so it grants the criterion
        // that the replacement above did not.
        CompanionNetworking.sendSyncToServer(new class_1799(ModItems.GHAST_SOUL));
        assertTrue(soulBound(player));
    }

    @Test
    void payloadFromTheClientThreadIsAppliedOnTheServerThreadWithItsComponents() throws InterruptedException {
        class_3222 player = join("SyncFay");
        player.method_31549().field_7477 = true;
        class_1799 soul = new class_1799(ModItems.WIND_GHAST_SOUL);
        // The GhastSoulData component rides on the stack, so equality after the tick shows the
        // payload carries components as well as the item.
        soul.method_57379(ModDataComponents.GHAST_SOUL_DATA, new GhastSoulData(4, 27));

        // Starting and joining the thread makes the send finish before the check, so an empty slot
        // here shows the payload was queued rather than merely late.
        Thread clientThread = new Thread(() -> CompanionNetworking.sendSyncToServer(soul));
        clientThread.start();
        clientThread.join();
        assertTrue(companionOf(player).method_7960(), "queued until the server thread runs it");

        // One server tick is enough to run the queued task.
        server.tick();
        assertTrue(companionOf(player).method_31574(ModItems.WIND_GHAST_SOUL));
        assertEquals(new GhastSoulData(4, 27), companionOf(player).method_58694(ModDataComponents.GHAST_SOUL_DATA));
    }
}
