/*
 * Checks what SoulSmithingTableScreen draws on the client by recording draw calls into a class_332
 * and comparing the textures, items and text. start joins the client to the shared server and stop
 * disconnects it, so both tests share one connected client. Slot positions are screen pixels,
 * worked out from a 176x166 background centred in a 427x240 window. drawnAt keeps only the draws
 * whose corner sits at a given slot.
 */
package com.talletro.ghastlings.smithing;

import static com.talletro.ghastlings.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.client.screen.SoulSmithingTableScreen;
import com.talletro.ghastlings.registry.ModBlocks;
import com.talletro.ghastlings.registry.ModMenuTypes;
import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_465;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The table's screen on the client: what it draws for the menu's contents. */
class SoulSmithingTableScreenTest extends GameTest {
    /** The background's top-left corner in the 427x240 window, and the soul and essence slots on screen. */
    static final int LEFT = (427 - 176) / 2, TOP = (240 - 166) / 2;
    /**
     * LEFT = 125 and TOP = 37, so the soul slot's item corner is at (151, 85) and the essence
     * slot's is at (205, 85).
     */
    static final int[] SOUL = {LEFT + 26, TOP + 48}, ESSENCE = {LEFT + 80, TOP + 48};

    static class_310 client;

    @BeforeAll
    static void start() {
        client = class_310.method_1551();
        client.joinIntegratedServer(server, "SmithingScreenTester", UUID.randomUUID());
    }

    @AfterAll
    static void stop() {
        client.disconnect();
    }

    /** What was drawn with its corner at {@code at}: texture paths, items and text. */
    static List<Object> drawnAt(class_332 context, int[] at) {
        List<Object> drawn = new ArrayList<>();
        for (class_332.Drawn draw : context.draws) {
            // Only texture and item draws are matched, in drawing order; text draws are ignored.
            if (draw instanceof class_332.TextureDraw t && t.x() == at[0] && t.y() == at[1]) {
                drawn.add(t.texture().getPath());
            } else if (draw instanceof class_332.ItemDraw i && i.x() == at[0] && i.y() == at[1]) {
                drawn.add(i.stack().method_7909());
            }
        }
        return drawn;
    }

    static class_332 render(class_465<?> screen) {
        class_332 context = new class_332();
        // Renders into a fresh context with mouse at (0, 0) and delta 0, so only this frame's
        // draws are recorded.
        screen.method_25394(context, 0, 0, 0.0F);
        return context;
    }

    @Test
    void usingTheTableOpensItsScreenWhichDrawsTheTableAndTheCentredTitle() {
        class_1937 world = server.getOverworld();
        class_2338 pos = new class_2338(1, class_1937.GROUND_HEIGHT, 1);
        world.method_8652(pos, ModBlocks.SOUL_SMITHING_TABLE.method_9564(), 3);
        class_3222 player = client.getServerPlayer();
        // Using the block on the server must open the screen on the client, and its menu must
        // carry the sync id of the server player's open container.
        world.method_8320(pos).onUse(world, player, new class_3965(pos));
        class_465<?> screen = assertInstanceOf(SoulSmithingTableScreen.class, client.getScreen());
        assertInstanceOf(SoulSmithingTableMenu.class, screen.method_17577());
        assertEquals(player.field_7512.syncId, screen.method_17577().syncId);
        class_332 context = render(screen);
        // Slot frames are 18 wide and drawn one pixel up and left of the item corner, and the
        // empty soul slot draws its 16x16 icon at the item corner. Only four texture draws are
        // allowed, so the empty essence slot draws no icon here.
        assertEquals(List.of(new class_332.TextureDraw(id("soul_smithing_table"), LEFT, TOP, 176, 166),
                new class_332.TextureDraw(id("soul_slot"), LEFT + 25, TOP + 47, 18, 18),
                new class_332.TextureDraw(id("essence_slot"), LEFT + 79, TOP + 47, 18, 18),
                new class_332.TextureDraw(id("soul_slot_icon"), SOUL[0], SOUL[1], 16, 16)), context.textures());
        String text = "Soul Smithing Table";
        // Centring assumes 6 pixels per character: 19 characters make 114, so x = LEFT + (176 -
        // 114) / 2 = 156, and y = TOP + 6 = 43.
        assertEquals(List.of(new class_332.TextDraw(text, LEFT + (176 - 6 * text.length()) / 2, TOP + 6)),
                context.texts());
    }

    static class_2960 id(String texture) {
        return class_2960.method_60655("ghastlings", "textures/gui/" + texture + ".png");
    }

    record Case(class_1792 soul, class_1792 essence, List<Object> atSoul, List<Object> atEssence) {
    }

    @Test
    void theEssenceSlotShowsTheIconForWhatTheSoulSlotHolds() {
        List<Case> cases = new ArrayList<>();
        cases.add(new Case(null, null, List.of("textures/gui/soul_slot_icon.png"), List.of()));
        for (class_1792 soul : List.of(GHAST_SOUL, FIRE_GHAST_SOUL, LIGHTNING_GHAST_SOUL, HEALING_GHAST_SOUL,
                WIND_GHAST_SOUL, ICE_GHAST_SOUL, POISON_GHAST_SOUL, WATER_GHAST_SOUL, WITHER_GHAST_SOUL,
                ENDER_GHAST_SOUL)) {
            // Any soul in the soul slot makes the empty essence slot show the essence icon.
            cases.add(new Case(soul, null, List.of(soul), List.of("textures/gui/essence_slot_icon.png")));
        }
        // A vessel in the soul slot makes the essence slot show the head slot icon instead.
        cases.add(new Case(SOUL_VESSEL, null, List.of(SOUL_VESSEL), List.of("textures/gui/head_slot_icon.png")));
        cases.add(new Case(GHAST_SOUL, FIRE_ESSENCE, List.of(GHAST_SOUL), List.of(FIRE_ESSENCE)));
        // An essence without a soul leaves the soul slot icon showing.
        cases.add(new Case(null, SOUL_ESSENCE, List.of("textures/gui/soul_slot_icon.png"), List.of(SOUL_ESSENCE)));
        for (Case c : cases) {
            // Each case opens a fresh screen with sync id 7 and clears the inventory, so nothing
            // carries over from the previous case.
            class_465<?> screen = client.openHandledScreen(ModMenuTypes.SOUL_SMITHING_TABLE, 7, class_2561.method_43470("t"));
            client.field_1724.method_31548().method_5448();
            for (class_1792 item : new class_1792[] {c.soul(), c.essence()}) {
                if (item != null) {
                    client.field_1724.method_31548().method_5447(9, new class_1799(item));
                    // The item goes into inventory index 9 and is clicked from menu slot 3 with
                    // class_1713.field_7794, which is expected to move it into the table. The soul
                    // is placed before the essence.
                    screen.clickSlot(3, 0, class_1713.field_7794);
                }
            }
            class_332 context = render(screen);
            assertEquals(c.atSoul(), drawnAt(context, SOUL), c.toString());
            assertEquals(c.atEssence(), drawnAt(context, ESSENCE), c.toString());
        }
    }
}
