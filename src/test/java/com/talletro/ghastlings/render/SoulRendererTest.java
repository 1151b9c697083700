/*
 * Checks that each ghast-soul renderer copies velocity, yaw and age from the live entity into
 * GhastSoulRenderState, eases its tilt frame by frame, switches to a power texture while the soul
 * is busy, and poses the body and tentacles. Renderers come from the EntityRendererRegistry
 * factory for each entity type. movingSoul steps a spawned soul through four server ticks and then
 * sets its yaw. texture renders the state before reading its id, so a missing resource fails the
 * test. The player joined once in start is the one the power test hands to each soul.
 */
package com.talletro.ghastlings.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.client.render.GhastSoulRenderState;
import com.talletro.ghastlings.entity.GhastSoulEntity;
import com.talletro.ghastlings.registry.ModEntities;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.ZombieEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7923;
import net.minecraft.class_922;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoulRendererTest extends GameTest {
    /**
     * Lists all ten soul entity types; the tests loop over the list so every renderer is covered.
     */
    static List<class_1299<? extends GhastSoulEntity>> types() {
        return List.of(ModEntities.GHAST_SOUL, ModEntities.FIRE_GHAST_SOUL, ModEntities.LIGHTNING_GHAST_SOUL,
                ModEntities.HEALING_GHAST_SOUL, ModEntities.WIND_GHAST_SOUL, ModEntities.ICE_GHAST_SOUL,
                ModEntities.POISON_GHAST_SOUL, ModEntities.WATER_GHAST_SOUL, ModEntities.WITHER_GHAST_SOUL,
                ModEntities.ENDER_GHAST_SOUL);
    }

    static class_3222 player;

    @BeforeAll
    static void start() {
        player = server.join("RenderTester", UUID.randomUUID());
    }

    @SuppressWarnings("unchecked")
    static class_922<GhastSoulEntity, GhastSoulRenderState, ?> renderer(class_1299<?> type) {
        // The cast is unchecked because the factory's renderer type is not known at compile time.
        // Each listed type is expected to render GhastSoulEntity into GhastSoulRenderState.
        return (class_922<GhastSoulEntity, GhastSoulRenderState, ?>) EntityRendererRegistry.getFactory(type)
                .create(new class_5617.class_5618());
    }

    static String texture(class_922<GhastSoulEntity, GhastSoulRenderState, ?> renderer, GhastSoulRenderState state) {
        renderer.render(state); // poses the model; a texture missing from the resources throws
        return renderer.method_3885(state).toString();
    }

    static <T extends class_1297> T spawn(class_1299<T> type, double x, double y) {
        T entity = type.method_5883(server.getOverworld(), class_3730.field_16471);
        entity.method_5814(x, y, 0.5);
        server.getOverworld().method_8649(entity);
        return entity;
    }

    static String path(class_1299<?> type) {
        // Texture file names are expected to match the entity type's registry path.
        return class_7923.field_41177.getId(type).getPath();
    }

    /** A wild soul moved by {@code dx}, {@code dz} per tick. */
    static GhastSoulEntity movingSoul(class_1299<? extends GhastSoulEntity> type, double dx, double dz, float yaw) {
        GhastSoulEntity soul = spawn(type, 0, 70);
        for (int i = 0; i < 4; i++) {
            // Before each of four ticks the soul is placed at i*dx, i*dz, so it ends at 3dx, 3dz.
            // The tests expect its velocity to follow the signs of these steps.
            soul.method_5814(i * dx, 70, i * dz);
            server.tick();
        }
        soul.method_36456(yaw);
        return soul;
    }

    @Test
    void eachSoulRendererBuildsItsStateAndTextureFromTheLiveEntity() {
        for (class_1299<? extends GhastSoulEntity> type : types()) {
            GhastSoulEntity soul = movingSoul(type, 0.3, -0.2, 30);
            var renderer = renderer(type);
            // Partial tick 0.5 should appear as field_6012 + 0.5 in field_53328.
            GhastSoulRenderState state = renderer.getAndUpdateRenderState(soul, 0.5f);
            assertTrue(soul.getVelocityX() > 0 && soul.getVelocityZ() < 0, type.toString());
            // yRot must equal the yaw of 30 that movingSoul set, and the velocity components must
            // be copied unchanged.
            assertEquals(List.of(soul.getVelocityX(), soul.getVelocityY(), soul.getVelocityZ(), 30f, soul.field_6012 + 0.5f),
                    List.of(state.velocityX, state.velocityY, state.velocityZ, state.yRot, state.field_53328), type.toString());
            // A wild soul is expected not to be shooting, so the plain texture is checked.
            assertFalse(state.isShooting, type.toString());
            assertEquals("ghastlings:textures/entity/" + path(type) + ".png", texture(renderer, state));
        }
    }

    @Test
    void tiltMovesFivePercentPerFrameTowardTheClampedTarget() {
        // Yaw 0: +X is sideways, +Z backwards; 0.5/tick clamps to 0.25, 0.001/tick does not.
        for (class_1299<? extends GhastSoulEntity> type : types()) {
            GhastSoulEntity soul = movingSoul(type, 0.5, 0.001, 0);
            var renderer = renderer(type);
            // Tilt targets are 8 times the velocity. 8 * 0.5 = 4 is over the 0.25 clamp on the
            // side axis, while 8 * 0.001 stays under it on the back axis.
            float backTarget = 8 * soul.getVelocityZ();
            assertTrue(backTarget < 0.25f && 8 * soul.getVelocityX() > 0.25f);
            for (int frame = 1; frame <= 3; frame++) {
                // Partial tick 0, with no server tick between frames, so only the smoothing step
                // changes from frame to frame.
                GhastSoulRenderState state = renderer.getAndUpdateRenderState(soul, 0);
                // Starting from 0, each frame closes 5% of the remaining gap, so after n frames
                // the tilt is target * (1 - 0.95^n). Frame 1 gives 0.05 * 0.25 = 0.0125.
                float reached = 1 - (float) Math.pow(0.95, frame);
                assertEquals(0.25f * reached, state.smoothSideTilt, 1e-5, type + " frame " + frame);
                assertEquals(backTarget * reached, state.smoothBackwardTilt, 1e-6, type + " frame " + frame);
            }
        }
    }

    @Test
    void flaggedSoulsShowTheirPowerTextureWhileShootingHealingOrAttacking() {
        player.method_6033(4); // low enough for the healing soul to heal
        for (class_1299<? extends GhastSoulEntity> type : List.of(ModEntities.FIRE_GHAST_SOUL, ModEntities.ICE_GHAST_SOUL,
                ModEntities.POISON_GHAST_SOUL, ModEntities.WIND_GHAST_SOUL, ModEntities.LIGHTNING_GHAST_SOUL,
                ModEntities.HEALING_GHAST_SOUL)) {
            // A zombie four blocks from the soul gives the attacking types a target.
            ZombieEntity zombie = spawn(class_1299.ZOMBIE, 4.5, 64);
            GhastSoulEntity soul = spawn(type, 0.5, 66);
            soul.method_6170(player);
            var renderer = renderer(type);
            GhastSoulRenderState state = renderer.getAndUpdateRenderState(soul, 0);
            // Polls for up to 200 ticks, rebuilding the state after each tick, until isShooting
            // turns on.
            for (int i = 0; i < 200 && !state.isShooting; i++) {
                server.tick();
                state = renderer.getAndUpdateRenderState(soul, 0);
            }
            assertTrue(state.isShooting, type + " shooting, healing or attacking");
            assertEquals("ghastlings:textures/entity/" + path(type) + "_power.png", texture(renderer, state));
            // Removing both entities keeps the next soul type from reacting to this zombie or
            // soul.
            soul.method_31472();
            zombie.method_31472();
        }
    }

    @Test
    void modelBobsTheBodyAndSwaysTheTentacles() {
        GhastSoulEntity soul = movingSoul(ModEntities.GHAST_SOUL, 0.5, 0.2, 0);
        var renderer = renderer(ModEntities.GHAST_SOUL);
        class_630 root = renderer.getModel().getRootPart();
        class_630 tentacles = root.method_32086("tentacles");
        for (int frame = 0; frame < 2; frame++) {
            GhastSoulRenderState state = renderer.getAndUpdateRenderState(soul, 0.3f);
            renderer.render(state);
            float t = state.field_53328;
            // The body bobs by sin(t * 0.1) * 0.5 around a rest height of 16, and the tentacles
            // around 21.
            float bob = (float) Math.sin(t * 0.1f) * 0.5f;
            assertEquals(16 + bob, root.method_32086("body").field_3656, 1e-5);
            assertEquals(21 + bob, tentacles.field_3656, 1e-5);
            for (int i = 0; i < 4; i++) {
                class_630 tentacle = tentacles.method_32086("tentacle" + (i + 1));
                // Each tentacle's sway has phase 1.2 * i. Sway is added to field_3654 on every
                // tentacle, and to field_3674 with its sign flipped on odd indices.
                float sway = (float) Math.sin(t * 0.12f + 1.2f * i) * 0.03f;
                assertEquals(state.smoothBackwardTilt + sway, tentacle.field_3654, 1e-5);
                assertEquals(state.smoothSideTilt + (i % 2 == 0 ? sway : -sway), tentacle.field_3674, 1e-5);
            }
            // Ticking between frames gives the second frame a later age t.
            server.tick();
        }
    }
}
