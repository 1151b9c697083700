package com.talletro.ghastlings.client.render;

import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.entity.FireGhastSoulEntity;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Duplicates the base tilt logic, but keeps its own smoothing map per renderer instance.
 */
public class FireGhastSoulRenderer extends class_927<FireGhastSoulEntity, GhastSoulRenderState, GhastSoulModel> {
    private static final class_2960 TEXTURE =
        class_2960.method_60655("ghastlings", "textures/entity/fire_ghast_soul.png");

    /**
     * Power texture, shown only while the entity reports it is shooting.
     */
    private static final class_2960 TEXTURE_POWER =
        class_2960.method_60655("ghastlings", "textures/entity/fire_ghast_soul_power.png");

    // Store per-entity smoothed state (only backward and side tilt)
    private final Map<UUID, float[]> entitySmoothState = new WeakHashMap<>();

    /**
     * 0.3 is the shadow radius, shared with the other soul renderers.
     */
    public FireGhastSoulRenderer(class_5617.class_5618 context) {
        super(context, new GhastSoulModel(context.method_32167(ModModelLayers.GHAST_SOUL)), 0.3F);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        // Render power texture when shooting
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
    public void method_62355(FireGhastSoulEntity entity, GhastSoulRenderState state, float partialTick) {
        super.method_62355(entity, state, partialTick);

        // Store velocity and orientation for smoothed tilt calculation
        // yRot must be set before calculateSmoothedTilt, which reads it from the state.
        state.yRot = entity.method_36454();
        state.velocityX = entity.getVelocityX();
        state.velocityY = entity.getVelocityY();
        state.velocityZ = entity.getVelocityZ();
        // Copied every frame, so the texture switches back on the first frame after shooting
        // stops.
        state.isShooting = entity.isShooting();

        // Calculate smoothed backward and side tilt (no vertical tilt)
        calculateSmoothedTilt(entity.method_5667(), state);
    }

    /**
     * Runs once per render call, not once per tick, so the smoothing speed depends on frame rate.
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
        float sideVel = velX * cosYaw + velZ * sinYaw;

        float maxTilt = 0.25f;
        float tiltMultiplier = 8.0f;
        // Example: a forward speed of 0.05 gives -0.4, which clamps to -0.25 rad.
        float targetBackwardTilt = class_3532.method_15363(-forwardVel * tiltMultiplier, -maxTilt, maxTilt);
        float targetSideTilt = class_3532.method_15363(sideVel * tiltMultiplier, -maxTilt, maxTilt);

        // Smooth interpolation (exponential moving average)
        float smoothingFactor = 0.05f;
        // Moves 5% of the remaining gap each frame. From 0 towards 0.25, the first frame gives
        // 0.0125.
        smoothState[0] += (targetBackwardTilt - smoothState[0]) * smoothingFactor;
        smoothState[1] += (targetSideTilt - smoothState[1]) * smoothingFactor;

        // Apply smoothed backward and side tilt to render state
        state.smoothBackwardTilt = smoothState[0];
        state.smoothSideTilt = smoothState[1];
    }
}
