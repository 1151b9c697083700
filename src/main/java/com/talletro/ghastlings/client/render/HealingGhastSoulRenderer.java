package com.talletro.ghastlings.client.render;

import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.entity.HealingGhastSoulEntity;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Same tilt logic as the base renderer; the power texture shows while healing.
 */
public class HealingGhastSoulRenderer extends class_927<HealingGhastSoulEntity, GhastSoulRenderState, GhastSoulModel> {
    private static final class_2960 TEXTURE =
        class_2960.method_60655("ghastlings", "textures/entity/healing_ghast_soul.png");

    /**
     * Shown when isHealing is true, through the shared isShooting flag.
     */
    private static final class_2960 TEXTURE_POWER =
        class_2960.method_60655("ghastlings", "textures/entity/healing_ghast_soul_power.png");

    // Store per-entity smoothed state (only backward and side tilt)
    private final Map<UUID, float[]> entitySmoothState = new WeakHashMap<>();

    /**
     * Uses the same shadow radius, 0.3, and the same baked layer as the other souls.
     */
    public HealingGhastSoulRenderer(class_5617.class_5618 context) {
        super(context, new GhastSoulModel(context.method_32167(ModModelLayers.GHAST_SOUL)), 0.3F);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        // Render power texture when shooting/healing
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
    public void method_62355(HealingGhastSoulEntity entity, GhastSoulRenderState state, float partialTick) {
        // The vanilla state fields, such as age, are filled in by super before the custom ones.
        super.method_62355(entity, state, partialTick);

        // Store velocity and orientation for smoothed tilt calculation
        state.yRot = entity.method_36454();
        state.velocityX = entity.getVelocityX();
        state.velocityY = entity.getVelocityY();
        state.velocityZ = entity.getVelocityZ();
        // Healing reuses the isShooting flag, so the model and the texture switch treat healing as
        // shooting.
        state.isShooting = entity.isHealing();

        // Calculate smoothed backward and side tilt (no vertical tilt)
        calculateSmoothedTilt(entity.method_5667(), state);
    }

    /**
     * Private copy of the base tilt math. Changes to the base version do not reach here.
     */
    private void calculateSmoothedTilt(UUID entityId, GhastSoulRenderState state) {
        // Entries are weakly keyed by the entity's own UUID object, so each goes with its entity.
        float[] smoothState = entitySmoothState.computeIfAbsent(entityId, k -> new float[2]);

        float velX = state.velocityX;
        float velZ = state.velocityZ;
        float yawRad = (float) Math.toRadians(state.yRot);
        float cosYaw = class_3532.method_15362(yawRad);
        float sinYaw = class_3532.method_15374(yawRad);

        // Calculate target backward and side tilt (vertical velocity ignored)
        float forwardVel = velX * sinYaw - velZ * cosYaw;
        // This projection assumes yaw is in degrees, the same frame as the base renderer.
        float sideVel = velX * cosYaw + velZ * sinYaw;

        float maxTilt = 0.25f;
        float tiltMultiplier = 8.0f;
        // Negated so that moving forward leans the tentacles back. The result is clamped to plus
        // or minus 0.25 rad.
        float targetBackwardTilt = class_3532.method_15363(-forwardVel * tiltMultiplier, -maxTilt, maxTilt);
        float targetSideTilt = class_3532.method_15363(sideVel * tiltMultiplier, -maxTilt, maxTilt);

        // Smooth interpolation (exponential moving average)
        float smoothingFactor = 0.05f;
        // Exponential moving average: after 20 steps, about 64% of a steady target has been
        // reached.
        smoothState[0] += (targetBackwardTilt - smoothState[0]) * smoothingFactor;
        smoothState[1] += (targetSideTilt - smoothState[1]) * smoothingFactor;

        // Apply smoothed backward and side tilt to render state
        state.smoothBackwardTilt = smoothState[0];
        state.smoothSideTilt = smoothState[1];
    }
}
