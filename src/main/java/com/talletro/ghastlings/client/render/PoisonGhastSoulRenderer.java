/*
 * Renders the poison ghast soul with the shared ghast soul model and swaps to a power texture
 * while the entity reports it is shooting. Every state update copies yaw, velocity and the
 * shooting flag onto the render state. It then derives backward and side tilt targets from the
 * horizontal velocity seen from the entity's facing, and smooths them against values stored per
 * entity.
 */
package com.talletro.ghastlings.client.render;

import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.entity.PoisonGhastSoulEntity;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class PoisonGhastSoulRenderer extends class_927<PoisonGhastSoulEntity,
        GhastSoulRenderState, GhastSoulModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("ghastlings",
            "textures/entity/poison_ghast_soul.png");
    private static final class_2960 TEXTURE_POWER = class_2960.method_60655("ghastlings",
            "textures/entity/poison_ghast_soul_power.png");

    /**
     * Tilt state per entity UUID, indexed as [backward, side]. Entries are weakly keyed by the
     * entity's own UUID object, so each goes with its entity.
     */
    private final Map<UUID, float[]> entitySmoothState = new WeakHashMap<>();

    public PoisonGhastSoulRenderer(class_5617.class_5618 context) {
        super(context, new GhastSoulModel(context.method_32167(ModModelLayers.GHAST_SOUL)), 0.3F);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        if (renderState.isShooting) {
            return TEXTURE_POWER;
        }
        return TEXTURE;
    }

    @Override
    public GhastSoulRenderState method_55269() {
        return new GhastSoulRenderState();
    }

    @Override
    public void method_62355(PoisonGhastSoulEntity entity, GhastSoulRenderState state,
            float partialTick) {
        // The superclass fills its part of the state first; the custom fields are written
        // afterwards.
        super.method_62355(entity, state, partialTick);

        state.yRot = entity.method_36454();

        state.velocityX = entity.getVelocityX();
        state.velocityY = entity.getVelocityY();
        state.velocityZ = entity.getVelocityZ();
        state.isShooting = entity.isShooting();

        // Runs last because it reads yRot and the velocities already placed on state.
        calculateSmoothedTilt(entity.method_5667(), state);
    }

    private void calculateSmoothedTilt(UUID entityId, GhastSoulRenderState state) {
        // Missing entries are created as zeros, so tilt for a new entity ramps up from level.
        float[] smoothState = entitySmoothState.computeIfAbsent(entityId, k -> new float[2]);

        float velX = state.velocityX;
        float velZ = state.velocityZ;
        float yawRad = (float) Math.toRadians(state.yRot);
        float cosYaw = class_3532.method_15362(yawRad);
        float sinYaw = class_3532.method_15374(yawRad);

        // Rotates horizontal velocity into the facing frame: at yaw 90 (sin 1, cos 0) forwardVel
        // equals velX and sideVel equals velZ.
        float forwardVel = velX * sinYaw - velZ * cosYaw;
        float sideVel = velX * cosYaw + velZ * sinYaw;

        float maxTilt = 0.25f;
        float tiltMultiplier = 8.0f;
        // At yaw 90 with velX 0.03, forwardVel is 0.03 and the backward target is -0.24, just
        // inside the ±0.25 clamp.
        float targetBackwardTilt = class_3532.method_15363(-forwardVel * tiltMultiplier, -maxTilt, maxTilt);
        float targetSideTilt = class_3532.method_15363(sideVel * tiltMultiplier, -maxTilt, maxTilt);

        float smoothingFactor = 0.05f;
        // Exponential easing: after n updates the remaining gap is 0.95^n of the original, so
        // about 14 updates halve it.
        smoothState[0] += (targetBackwardTilt - smoothState[0]) * smoothingFactor;
        smoothState[1] += (targetSideTilt - smoothState[1]) * smoothingFactor;

        state.smoothBackwardTilt = smoothState[0];
        // The eased values are what the state carries; the raw targets are not kept.
        state.smoothSideTilt = smoothState[1];
    }
}
