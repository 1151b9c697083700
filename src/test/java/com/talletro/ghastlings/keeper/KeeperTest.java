/*
 * Drives KeeperEntity in the shared server's overworld by ticking until its swell count reaches
 * set values, then inspects the soul fire it placed, its drops and its rendering. The keeper
 * helper spawns one at x+0.5, 64, 0.5 with a fixed random seed and a lit or unlit fuse. fireAround
 * scans a box of columns for the fire block and returns the positions, so tests can compare where
 * fire landed. Keepers are spread far apart on x (0, 100, 200, 1000 onward, 3000), so fire from
 * one never enters another test's scan box.
 */
package com.talletro.ghastlings.keeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.entity.KeeperEntity;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10010;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KeeperTest extends GameTest {
    static class_3218 world;

    @BeforeAll
    static void start() {
        world = server.getOverworld();
    }

    static KeeperEntity keeper(int x, long seed, boolean lit) {
        KeeperEntity keeper = ModEntities.KEEPER.method_5883(world, class_3730.field_16471);
        keeper.method_5814(x + 0.5, 64, 0.5);
        keeper.setRandomSeed(seed);
        // Lit keepers get fuse speed 1; unlit ones get -1. Only lit keepers are ever ticked toward
        // swell 28 here.
        keeper.setFuseSpeed(lit ? 1 : -1);
        world.method_8649(keeper);
        return keeper;
    }

    static List<class_2338> fireAround(int cx, int r) {
        List<class_2338> fire = new ArrayList<>();
        for (int x = cx - r; x <= cx + r; x++) {
            for (int z = -r; z <= r; z++) {
                // Heights 58 to 70 span six blocks below and above spawn height 64, which covers
                // the search from three above to three below.
                for (int y = 58; y <= 70; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (world.method_8320(pos).getBlock() == class_2246.field_22089) {
                        fire.add(pos);
                    }
                }
            }
        }
        return fire;
    }

    @Test
    void litKeeperScattersSoulFireOnceAtSwell28ThenExplodes() {
        KeeperEntity keeper = keeper(0, 1, true);
        // Stops on the tick that first shows swell 28, so the checks below see the state just
        // before fire is scattered.
        while (keeper.getSwell() < 28) {
            server.tick();
        }
        assertTrue(fireAround(0, 5).isEmpty(), "no fire yet");
        server.tick(); // reads 28, scatters fire, swells to 29
        assertFalse(keeper.isRemoved(), "fire comes before the explosion");
        List<class_2338> fire = fireAround(0, 5);
        // With radius 3 there are 7 x 7 = 49 candidate columns. About half should get fire, and
        // the 10..40 window allows for the seeded random draw.
        assertTrue(fire.size() > 10 && fire.size() < 40, "about half of 49: " + fire.size());
        for (class_2338 pos : fire) {
            assertTrue(Math.abs(pos.getX()) <= 3 && Math.abs(pos.getZ()) <= 3 && pos.getY() == 64, pos.toString());
        }
        server.tick();
        // The fire list must be unchanged one tick after the explosion, so fire is placed only on
        // the swell-28 tick.
        assertTrue(keeper.isRemoved(), "exploded at swell 30");
        assertEquals(fire, fireAround(0, 5), "fire placed once");
    }

    @Test
    void fireLandsOnTheFirstSpotFromThreeAboveToThreeBelowWithSolidGroundUnderAir() {
        // Fire height by column offset -3..3: a dug hole (62), a 2-high pillar (66), a 4-high wall (none), flat (64).
        int cx = 100;
        // The array index is the x offset + 3. The -1 marks the 4-high wall column, since no y can
        // match it there.
        int[] expected = {62, 66, -1, 64, 64, 64, 64};
        for (int z = -3; z <= 3; z++) {
            for (int y = 62; y < 68; y++) {
                // For y 62 and 63 the loop clears air at cx-3 (the hole); for y 64 to 67 it places
                // stone at cx-1 (the wall). So one x choice builds both features.
                int x = y < 64 ? cx - 3 : cx - 1; // a hole 2 deep, a wall 4 high
                world.setBlockState(new class_2338(x, y, z), (y < 64 ? class_2246.AIR : class_2246.STONE).method_9564());
                if (y == 64 || y == 65) {
                    world.setBlockState(new class_2338(cx - 2, y, z), class_2246.STONE.method_9564()); // a pillar
                }
            }
        }
        keeper(cx, 7, true);
        // 29 ticks from swell 0 runs past the swell-28 tick that scatters fire, but stops before
        // the keeper is removed.
        server.tick(29);
        List<class_2338> fire = fireAround(cx, 5);
        for (class_2338 pos : fire) {
            assertEquals(expected[pos.getX() - cx + 3], pos.getY(), pos.toString());
        }
        // The loop above passes on an empty list, so this line requires fire to have actually
        // landed both in the hole and on the pillar.
        assertTrue(fire.stream().anyMatch(p -> p.getX() == cx - 3) && fire.stream().anyMatch(p -> p.getX() == cx - 2));

        // Charged: one column wider.
        keeper(200, 3, true).setCharged(true);
        server.tick(29);
        List<class_2338> wide = fireAround(200, 6);
        // A charged keeper reaches radius 4 (a 9 x 9 area). The scan uses radius 6 so that fire
        // past radius 4 would be caught.
        assertTrue(wide.stream().allMatch(p -> Math.abs(p.getX() - 200) <= 4 && Math.abs(p.getZ()) <= 4));
        assertTrue(wide.stream().anyMatch(p -> Math.abs(p.getX() - 200) == 4 || Math.abs(p.getZ()) == 4));
    }

    static int shardsDropped(int count, boolean placeFireFirst) {
        int shards = 0;
        for (int i = 0; i < count; i++) {
            // Lit keepers sit 20 blocks apart so each one's fire stays clear of the next. Unlit
            // keepers all share x 1000, and each gets seed i.
            KeeperEntity keeper = keeper(1000 + (placeFireFirst ? 20 * i : 0), i, placeFireFirst);
            server.tick(placeFireFirst ? 29 : 0);
            keeper.method_64397(world, world.getDamageSources().generic(), 1000);
            for (var entity : world.getEntities()) {
                // Each shard is counted and then removed, so the next kill's scan does not count
                // it again.
                if (entity instanceof class_1542 item && item.getStack().method_31574(ModItems.SOUL_SHARD)) {
                    shards++;
                    item.method_31472();
                }
            }
        }
        return shards;
    }

    @Test
    void killedKeeperDropsASoulShard15PercentOnlyIfItPlacedNoFire() {
        double rate = shardsDropped(4000, false) / 4000.0;
        // 4000 kills at 15% expect 600 shards; the 0.13 to 0.17 window allows for sampling spread.
        assertTrue(rate > 0.13 && rate < 0.17, "rate " + rate);
        assertEquals(0, shardsDropped(60, true));
    }

    @Test
    void keeperSpawnsInSoulSandValleyAndRendersWithItsTexture() {
        var entries = server.getSpawnEntries(class_1972.field_22076, class_1311.field_6302);
        // Exactly one spawn entry is expected for that biome and spawn group: the keeper with
        // values 5, 1, 1.
        assertEquals(List.of(new MinecraftServer.SpawnEntry(ModEntities.KEEPER, 5, 1, 1)), entries);
        @SuppressWarnings("unchecked")
        var renderer = (class_922<KeeperEntity, class_10010, ?>) EntityRendererRegistry.getFactory(ModEntities.KEEPER)
                .create(new class_5617.class_5618());
        class_10010 state = renderer.getAndUpdateRenderState(keeper(3000, 0, false), 0);
        // Rendering first makes a missing texture fail here, before the texture id is read.
        renderer.render(state);
        assertEquals("ghastlings:textures/entity/keeper.png", renderer.method_3885(state).toString());
    }
}
