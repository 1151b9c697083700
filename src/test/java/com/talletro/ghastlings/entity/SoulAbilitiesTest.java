/*
 * Tests each soul's ability on a live server. equip() gives a new owner a soul at a chosen level
 * and lets CompanionManager spawn it; hostile() places mobs at offsets from the soul; the tests
 * then tick and look for new projectiles, bolts, health loss or status effects. tickNew() finds
 * what one tick created by comparing the world's entities before and after it, and await() repeats
 * that for up to 40 ticks. Many tests loop over levels inside one method. This relies on equip()
 * discarding every entity and replacing the owner between passes.
 */
package com.talletro.ghastlings.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.companion.CompanionManager;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The nine souls' abilities, each ticking as a companion spawned by CompanionManager next to its owner. */
class SoulAbilitiesTest extends GameTest {
    static class_3218 world;
    /**
     * The current owner; equip() replaces it, so within a test only the latest owner is still in
     * the game.
     */
    class_3222 owner;
    /**
     * Under JUnit's default per-method lifecycle this starts at 0 in each test; the random UUID
     * keeps repeated names apart.
     */
    int players;

    @BeforeAll
    static void start() {
        world = server.getOverworld();
    }

    /** A fresh owner at (0.5, 64, 0.5) facing +Z, with the soul at `level` equipped and settled beside it. */
    @SuppressWarnings("unchecked")
    <T extends GhastSoulEntity> T equip(class_1792 item, int level) {
        // Removes the previous owner and discards every entity, including its companion, mobs and
        // projectiles, so the passes of a loop do not see each other.
        if (owner != null) server.leave(owner);
        world.getEntities().forEach(class_1297::method_31472);
        owner = server.join("i6_soul_" + ++players, UUID.randomUUID());
        owner.method_5814(0.5, class_1937.GROUND_HEIGHT, 0.5);
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.createFullHealthPowered(level));
        ((ICompanionPlayer) owner).ghastlings$setCompanionItem(stack);
        server.tick(2); // spawned at the end of the first tick, follows its owner on the second
        GhastSoulEntity soul = CompanionManager.getCompanion(owner);
        assertTrue(soul.method_6171(owner));
        // Full health at level L is 15 + 5L; level 5 gives 40.
        assertEquals(15 + 5 * level, soul.method_6063());
        assertEquals(soul.method_6063(), soul.method_6032());
        return (T) soul;
    }

    /** A live hostile level with the soul, `dx` blocks along X and `dz` along Z from it. */
    <T extends class_1588> T hostile(class_1299<? extends T> type, GhastSoulEntity soul, double dx, double dz) {
        T mob = type.method_5883(world, class_3730.field_16471);
        // Placed at the soul's height, so targets are level with it.
        mob.method_5814(soul.method_23317() + dx, soul.method_23318(), soul.method_23321() + dz);
        world.method_8649(mob);
        return mob;
    }

    /** One tick; the entities of `type` that appeared during it. */
    <T> List<T> tickNew(Class<T> type) {
        // Anything present before the tick is filtered out, leaving only entities created during
        // it.
        Set<class_1297> before = new HashSet<>(world.getEntities());
        server.tick();
        return world.getEntities().stream().filter(e -> !before.contains(e) && type.isInstance(e)).map(type::cast).toList();
    }

    /** Ticks until an entity of `type` appears (at most 40 ticks). */
    <T> T await(Class<T> type) {
        for (int t = 0; t < 40; t++) {
            List<T> spawned = tickNew(type);
            if (!spawned.isEmpty()) return spawned.get(0);
        }
        // fail throws, so this return only supplies the generic type.
        return fail("no " + type.getSimpleName());
    }

    static void assertEffect(class_1309 mob, class_6880<class_1291> effect, int duration, int amplifier) {
        class_1293 active = mob.getStatusEffect(effect);
        assertNotNull(active, effect.toString());
        // hostiles tick after the soul, so an effect it gave them this tick has already run one tick
        assertEquals(duration - (mob instanceof class_1588 ? 1 : 0), active.getDuration());
        assertEquals(amplifier, active.getAmplifier());
    }

    static void assertAims(class_243 velocity, double speed, class_243 from, class_243 to) {
        // Checks the velocity's length against speed and its direction against the line from
        // `from` to `to`, each within 1e-6. A shot aimed at the right point but at the wrong speed
        // still fails.
        assertEquals(speed, velocity.length(), 1e-6);
        assertEquals(0, velocity.method_1029().method_1022(to.method_1020(from).method_1029()), 1e-6);
    }

    static class_243 middle(class_1297 mob) {
        // The aim point: half of method_17682 above the mob's position.
        return mob.method_73189().method_1031(0, mob.method_17682() / 2.0, 0);
    }

    @Test
    void fireTurnsToNearestHostileAndShootsFireballFromMouthAtItsPredictedPosition() {
        FireGhastSoulEntity soul = equip(ModItems.FIRE_GHAST_SOUL, 1);
        // The zombie at 8 blocks along -X is nearer than the creeper at 9 along +X, so it must be
        // chosen.
        class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -8, 0);
        hostile(class_1299.CREEPER, soul, 9, 0);
        // A velocity of 0.5 along Z gives the shot something to lead.
        zombie.method_18799(new class_243(0, 0, 0.5));
        assertTrue(tickNew(class_1677.class).isEmpty());
        assertEquals(8f, soul.method_36454()); // toward the nearer zombie, 8 degrees a tick
        // At 8 degrees a tick, yaw reaches 88 after 11 ticks and 90 on tick 12; no fireball may
        // come before the turn ends.
        for (int t = 2; t <= 12; t++) assertTrue(tickNew(class_1677.class).isEmpty(), "tick " + t);
        assertEquals(90f, soul.method_36454());

        // The fireball comes on tick 13.
        List<class_1677> shot = tickNew(class_1677.class);
        assertEquals(1, shot.size());
        class_1677 ball = shot.get(0);
        assertSame(soul, ball.getOwner());
        // It starts 0.4 toward the zombie on X and 0.1 below the soul's middle.
        assertEquals(soul.method_23317() - 0.4, ball.method_23317(), 1e-6);
        assertEquals(soul.method_23318() + soul.method_17682() / 2.0 - 0.1, ball.method_23318(), 1e-6);
        class_243 aim = middle(zombie);
        // The lead shifts the aim along the zombie's velocity by half the ball's distance to it:
        // 0.5 × 0.5 × d along Z, or 2 blocks at d = 8.
        class_243 lead = aim.method_1019(zombie.method_18798().method_1021(ball.method_73189().method_1022(aim) * 0.5));
        assertAims(ball.method_18798(), 1.0, ball.method_73189(), lead);
        // The flag holds on the shot tick and for 9 ticks after it, and clears on the tenth.
        assertTrue(soul.isShooting());
        server.tick(9);
        assertTrue(soul.isShooting());
        server.tick();
        assertFalse(soul.isShooting());
    }

    @Test
    void lightningStrikesRealBoltsAndChainsToASecondHostileAtLevelFive() {
        for (int level : new int[] {4, 5}) {
            LightningGhastSoulEntity soul = equip(ModItems.LIGHTNING_GHAST_SOUL, level);
            class_1588 first = hostile(class_1299.ZOMBIE, soul, -8, 0);
            // A second hostile 4 blocks along Z from the first, for the level-5 chain.
            class_1588 second = hostile(class_1299.CREEPER, soul, -8, 4);
            await(class_1538.class);
            // Collects every bolt now in the world, in the world's order.
            List<class_1538> bolts = new ArrayList<>(world.getEntities().stream()
                    .filter(class_1538.class::isInstance).map(class_1538.class::cast).toList());
            assertEquals(level == 5 ? 2 : 1, bolts.size(), "level " + level);
            assertEquals(first.method_73189(), bolts.get(0).method_73189());
            if (level == 5) assertEquals(second.method_73189(), bolts.get(1).method_73189());
            assertTrue(soul.isAttacking());
            server.tick(); // the bolts strike
            // The bolts are real, and each one takes 5 of a target's 20 health; at level 4 the
            // creeper stays untouched.
            bolts.forEach(bolt -> assertFalse(bolt.isCosmetic()));
            assertEquals(15f, first.method_6032());
            assertEquals(level == 5 ? 15f : 20f, second.method_6032());
        }
    }

    @Test
    void lightningHoldsItsStrikeWhileTheTargetIsWithinFourBlocksOfTheOwner() {
        LightningGhastSoulEntity soul = equip(ModItems.LIGHTNING_GHAST_SOUL, 1);
        class_1588 zombie = hostile(class_1299.ZOMBIE, soul, 0, 0);
        // At 3.9 blocks from the owner, inside four, no bolt may appear in 40 ticks; at 4.1 one
        // strikes the zombie's position.
        zombie.method_5814(owner.method_23317() + 3.9, owner.method_23318(), owner.method_23321());
        for (int t = 0; t < 40; t++) assertTrue(tickNew(class_1538.class).isEmpty());
        zombie.method_5814(owner.method_23317() + 4.1, owner.method_23318(), owner.method_23321());
        assertEquals(zombie.method_73189(), await(class_1538.class).method_73189());
    }

    @Test
    void healingHealsALowOwnerOnItsLevelsCooldownAddingResistanceAtLevelFive() {
        // level, owner health, health after one heal, cooldown
        for (int[] row : new int[][] {{1, 5, 6, 240}, {5, 11, 15, 160}}) {
            HealingGhastSoulEntity soul = equip(ModItems.HEALING_GHAST_SOUL, row[0]);
            // Level 1 heals 5 to 6, and level 5 heals 11 to 15.
            owner.method_6033(row[1]);
            server.tick();
            assertEquals(row[2], owner.method_6032());
            assertEquals(row[0] == 5, owner.hasStatusEffect(class_1294.field_5907));
            // Health is reset to the low value so the next heal is visible when the cooldown ends.
            owner.method_6033(row[1]);
            // The healing flag lasts 20 ticks from the heal.
            server.tick(19);
            assertTrue(soul.isHealing());
            server.tick();
            assertFalse(soul.isHealing());
            // The total of 1 + 19 + 1 + (cooldown − 21) ticks is one short of the cooldown, e.g.
            // 239 of 240, so health is still the reset value; the next tick heals again.
            server.tick(row[3] - 21);
            assertEquals(row[1], owner.method_6032(), "cooling down");
            server.tick();
            assertEquals(row[2], owner.method_6032());
        }
    }

    @Test
    void healingStartsBelowTheLevelsStartShareAndNeverHealsPastItsStopShare() {
        // level, owner max health, owner health, health after
        for (float[] row : new float[][] {{1, 20, 6, 6}, {5, 20, 12, 12}, {1, 2, 0.5f, 1}, {5, 5, 2.9f, 4.5f}}) {
            // 6 of 20 (30%) is too high for level 1, though 5 of 20 healed before. 12 of 20 (60%)
            // is too high for level 5. 0.5 of 2 gets level 1's +1 but stops at 1, half the
            // maximum. 2.9 of 5 gets level 5's +4 but stops at 4.5, 90% of the maximum.
            equip(ModItems.HEALING_GHAST_SOUL, (int) row[0]);
            owner.method_5996(class_5134.field_23716).method_6192(row[1]);
            owner.method_6033(row[2]);
            // Level 1's cooldown of 240 is longer than these 5 ticks.
            server.tick(5);
            assertEquals(row[3], owner.method_6032(), 1e-5, java.util.Arrays.toString(row));
        }
    }

    @Test
    void windShootsAChargeAtItsTargetAndLevitatesItFromLevelFour() {
        for (int level : new int[] {3, 4}) {
            WindGhastSoulEntity soul = equip(ModItems.WIND_GHAST_SOUL, level);
            class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -8, 0);
            class_8956 charge = await(class_8956.class);
            assertSame(soul, charge.getOwner());
            // The charge flies at 0.8 toward the zombie's middle; levitation comes only from level
            // 4.
            assertAims(charge.method_18798(), 0.8, charge.method_73189(), middle(zombie));
            assertTrue(soul.isShooting());
            assertEquals(level >= 4, zombie.hasStatusEffect(class_1294.field_5902), "level " + level);
        }
    }

    @Test
    void iceThrowsASnowballHurtsAndSlowsByLevelAndFreezesAtLevelFive() {
        // level, slowness duration, slowness amplifier, frozen ticks
        for (int[] row : new int[][] {{1, 60, 0, 0}, {4, 120, 1, 0}, {5, 160, 2, 200}}) {
            IceGhastSoulEntity soul = equip(ModItems.ICE_GHAST_SOUL, row[0]);
            class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -6, 0);
            class_1680 snowball = await(class_1680.class);
            assertAims(snowball.method_18798(), 1.2, snowball.method_73189(), middle(zombie));
            // 20 to 18: 2 damage at every level.
            assertEquals(18f, zombie.method_6032());
            assertEffect(zombie, class_1294.field_5909, row[1], row[2]);
            // 0 frozen ticks below level 5, 200 at level 5.
            assertEquals(row[3], zombie.method_32312());
            assertEquals(new class_243(-0.5, 0.2, 0), zombie.method_18798()); // knocked away from the soul
            assertTrue(soul.isShooting());
        }
    }

    @Test
    void poisonHurtsAndPoisonsByLevelWithersTheUndeadAndAddsNauseaAtLevelFive() {
        // level, undead target, effect duration, amplifier
        for (int[] row : new int[][] {{1, 0, 60, 0}, {4, 0, 90, 1}, {5, 0, 120, 1}, {5, 1, 120, 1}}) {
            PoisonGhastSoulEntity soul = equip(ModItems.POISON_GHAST_SOUL, row[0]);
            // A creeper for the living rows, a zombie for the undead row.
            class_1588 mob = row[1] == 1 ? hostile(class_1299.ZOMBIE, soul, -6, 0) : hostile(class_1299.CREEPER, soul, -6, 0);
            // Poison spawns no marker entity, so the loop stops on the first tick isShooting
            // reports, within 40.
            for (int t = 0; t < 40 && !soul.isShooting(); t++) server.tick();
            assertEquals(18f, mob.method_6032());
            boolean undead = row[1] == 1;
            assertEffect(mob, undead ? class_1294.field_5920 : class_1294.field_5899, row[2], row[3]);
            assertFalse(mob.hasStatusEffect(undead ? class_1294.field_5899 : class_1294.field_5920));
            // The undead zombie gets field_5920 instead of field_5899; only a level-5 target that
            // is not undead also gets field_5916.
            assertEquals(row[0] == 5 && !undead, mob.hasStatusEffect(class_1294.field_5916));
        }
    }

    @Test
    void waterGivesItsNearbyOwnerEffectsByLevelEveryHundredTicks() {
        // level, owner in water, owner far away, dolphin's grace amplifier (-1: none), night vision, haste+strength
        for (int[] row : new int[][] {{1, 1, 0, -1, 0, 0}, {2, 1, 0, 0, 0, 0}, {3, 1, 0, 1, 1, 0}, {5, 1, 0, 2, 1, 1},
                {5, 0, 0, -1, 0, 0}, {5, 1, 1, -1, 0, 0}}) {
            WaterGhastSoulEntity soul = equip(ModItems.WATER_GHAST_SOUL, row[0]);
            owner.setTouchingWater(row[1] == 1);
            if (row[2] == 1) {
                soul.interact(owner, class_1268.MAIN_HAND); // sits, so it stays behind
                owner.method_5814(owner.method_23317() - 4, owner.method_23318(), owner.method_23321());
            }
            // Ticks until field_6012 reaches 99; nothing is applied yet, and the next tick, the
            // 100th, applies the effects.
            server.tick(99 - soul.field_6012);
            assertTrue(owner.getStatusEffects().isEmpty());
            server.tick();
            String what = java.util.Arrays.toString(row);
            // field_5923 comes whenever the owner is near, whatever the level or water.
            assertEquals(row[2] == 0, owner.hasStatusEffect(class_1294.field_5923), what);
            if (row[3] >= 0) assertEffect(owner, class_1294.field_5900, 200, row[3]);
            else assertFalse(owner.hasStatusEffect(class_1294.field_5900), what);
            assertEquals(row[4] == 1, owner.hasStatusEffect(class_1294.field_5925), what);
            assertEquals(row[5] == 1, owner.hasStatusEffect(class_1294.field_5917), what);
            assertEquals(row[5] == 1, owner.hasStatusEffect(class_1294.field_5910), what);
        }
    }

    @Test
    void witherFiresASkullAtItsTargetAndWithersItByLevel() {
        // level, wither duration, amplifier
        for (int[] row : new int[][] {{1, 60, 0}, {5, 200, 2}}) {
            WitherGhastSoulEntity soul = equip(ModItems.WITHER_GHAST_SOUL, row[0]);
            class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -8, 0);
            WitherSkullEntity skull = await(WitherSkullEntity.class);
            assertSame(soul, skull.getOwner());
            // The skull starts at the soul's X and Z, 0.5 below method_23320, and flies at speed
            // 1.
            assertEquals(new class_243(soul.method_23317(), soul.method_23320() - 0.5, soul.method_23321()), skull.method_73189());
            assertAims(skull.method_18798(), 1.0, skull.method_73189(), middle(zombie));
            assertEffect(zombie, class_1294.field_5920, row[1], row[2]);
        }
    }

    @Test
    void aSoulTargetsTheNearestHostileInSightNotANearerOneBehindAWall() {
        WitherGhastSoulEntity soul = equip(ModItems.WITHER_GHAST_SOUL, 1);
        // The hidden zombie, 4 blocks along -X, is nearer than the seen one, 8 along +X.
        class_1588 hidden = hostile(class_1299.ZOMBIE, soul, -4, 0);
        class_1588 seen = hostile(class_1299.ZOMBIE, soul, 8, 0);
        List<class_2338> wall = new ArrayList<>();
        for (int y = class_1937.GROUND_HEIGHT; y < class_1937.GROUND_HEIGHT + 8; y++) {
            // Eight stone blocks stacked from GROUND_HEIGHT, 2 blocks along -X from the soul's
            // block, between the soul and the hidden zombie.
            wall.add(new class_2338((int) Math.floor(soul.method_23317()) - 2, y, (int) Math.floor(soul.method_23321())));
        }
        wall.forEach(pos -> world.setBlockState(pos, class_2246.STONE.method_9564()));
        try {
            await(WitherSkullEntity.class);
        } finally {
            // Runs even if await fails, so the shared world gets its air back.
            wall.forEach(pos -> world.setBlockState(pos, class_2246.AIR.method_9564()));
        }
        assertTrue(seen.hasStatusEffect(class_1294.field_5920));
        assertFalse(hidden.hasStatusEffect(class_1294.field_5920));
    }

    @Test
    void enderFiresABulletLevitatesFromLevelThreeTeleportsByChanceAtLevelFiveAndSlowsItsOwnersFall() {
        // level, random roll below 0.2, levitation, teleported
        for (int[] row : new int[][] {{2, 1, 0, 0}, {3, 1, 1, 0}, {5, 0, 1, 0}, {5, 1, 1, 1}}) {
            EnderGhastSoulEntity soul = equip(ModItems.ENDER_GHAST_SOUL, row[0]);
            // Fixes the soul's random so its first roll falls below 0.2 or not, as the row asks.
            soul.setRandomSeed(seedRolling(row[1] == 1));
            class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -8, 0);
            class_243 before = zombie.method_73189();
            class_1678 bullet = await(class_1678.class);
            assertSame(soul, bullet.getOwner());
            assertSame(zombie, bullet.getTarget());
            assertEquals(row[2] == 1, zombie.hasStatusEffect(class_1294.field_5902));
            class_243 moved = zombie.method_73189().method_1020(before);
            assertEquals(row[3] == 1, moved.length() > 0, java.util.Arrays.toString(row));
            // A teleport keeps the zombie's height and moves it at most 5 blocks on X and on Z.
            assertTrue(Math.abs(moved.field_1352) <= 5 && moved.field_1351 == 0 && Math.abs(moved.field_1350) <= 5);
        }
        EnderGhastSoulEntity soul = equip(ModItems.ENDER_GHAST_SOUL, 1);
        // Standing still, the owner gets no effect in 20 ticks.
        server.tick(20);
        assertFalse(owner.hasStatusEffect(class_1294.field_5906));
        owner.method_18799(new class_243(0, -0.5, 0));
        server.tick(20);
        // Falling at 0.5 per tick, 20 ticks later the effect has 40 minus field_6012 mod 20 left,
        // e.g. 35 when that remainder is 5.
        assertEffect(owner, class_1294.field_5906, 40 - soul.field_6012 % 20, 0);
    }

    /** A seed whose first roll is below 0.2 (or not). */
    static long seedRolling(boolean below) {
        long seed = 0;
        while ((class_5819.create(seed).method_43057() < 0.2f) != below) seed++;
        return seed;
    }

    @Test
    void attackersTurnWithinRangeAndShootAgainAfterTheirLevelsCooldown() {
        // soul, what marks a shot (null: the target's health), range, first shot tick at 90 degrees, cooldown at levels 1 and 5
        Object[][] rows = {
                {ModItems.FIRE_GHAST_SOUL, class_1677.class, 10, 13, 60, 40},
                {ModItems.LIGHTNING_GHAST_SOUL, class_1538.class, 10, 12, 120, 80},
                {ModItems.WIND_GHAST_SOUL, class_8956.class, 10, 13, 100, 60},
                {ModItems.ICE_GHAST_SOUL, class_1680.class, 10, 13, 70, 50},
                {ModItems.POISON_GHAST_SOUL, null, 8, 13, 50, 20},
                {ModItems.WITHER_GHAST_SOUL, WitherSkullEntity.class, 12, 1, 120, 80},
                {ModItems.ENDER_GHAST_SOUL, class_1678.class, 12, 1, 120, 80}};
        for (Object[] row : rows) {
            for (int level : new int[] {1, 5}) {
                GhastSoulEntity soul = equip((class_1792) row[0], level);
                // A first roll of 0.2 or more keeps the ender soul from teleporting the zombie, so
                // its distance stays as placed.
                soul.setRandomSeed(seedRolling(false));
                Class<?> marker = (Class<?>) row[1];
                int range = (int) row[2], turn = (int) row[3], cooldown = (int) row[level == 1 ? 4 : 5];
                // 0.1 beyond range, no shot may come in 20 ticks; the zombie is then moved 0.1
                // inside range.
                class_1588 zombie = hostile(class_1299.ZOMBIE, soul, -range - 0.1, 0);
                List<Integer> shots = new ArrayList<>();
                for (int t = 1; t <= 20; t++) if (shotOnTick(marker, zombie)) shots.add(t);
                zombie.method_5814(soul.method_23317() - range + 0.1, zombie.method_23318(), zombie.method_23321());
                for (int t = 1; t <= turn + cooldown; t++) if (shotOnTick(marker, zombie)) shots.add(t);
                // Shots on ticks turn and turn + cooldown; fire at level 1 shoots on ticks 13 and
                // 73. Wither and ender have a turn of 1, so they fire on the first tick in range.
                assertEquals(List.of(turn, turn + cooldown), shots, row[0] + " level " + level);
            }
        }
    }

    boolean shotOnTick(Class<?> marker, class_1309 target) {
        float health = target.method_6032();
        // No entity is an instance of Void, so with a null marker tickNew finds nothing and the
        // health drop decides.
        Class<?> type = marker == null ? Void.class : marker;
        boolean spawned = !tickNew(type).isEmpty();
        return marker == null ? target.method_6032() < health : spawned;
    }
}
