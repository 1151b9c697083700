package com.talletro.ghastlings.client.render;

import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.entity.GhastSoulEntity;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Base soul renderer; the ender variant extends it, while the other variants copy its logic.
 */
public class GhastSoulRenderer extends class_927<GhastSoulEntity, GhastSoulRenderState, GhastSoulModel> {
    private static final class_2960 TEXTURE =
        class_2960.method_60655("ghastlings", "textures/entity/ghast_soul.png");

    // Store per-entity smoothed state (only backward and side tilt), weakly keyed by the entity's
    // own UUID object so each entry goes with its entity
    private final Map<UUID, float[]> entitySmoothState = new WeakHashMap<>();

    /**
     * Every variant bakes the same GHAST_SOUL layer, so they all share one mesh shape.
     */
    public GhastSoulRenderer(class_5617.class_5618 context) {
        super(context, new GhastSoulModel(context.method_32167(ModModelLayers.GHAST_SOUL)), 0.3F);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        return TEXTURE;
    }

    @Override
    public GhastSoulRenderState method_55269() {
        return new GhastSoulRenderState();
    }

    @Override
    public void method_62355(GhastSoulEntity entity, GhastSoulRenderState state, float partialTicks) {
        super.method_62355(entity, state, partialTicks);

        // Store velocity and orientation for smoothed tilt calculation
        state.velocityX = entity.getVelocityX();
        state.velocityY = entity.getVelocityY();
        state.velocityZ = entity.getVelocityZ();
        // Must be set before calculateSmoothedTilt, which reads yRot from the state.
        state.yRot = entity.method_36454(); // Y rotation (yaw)

        // Calculate smoothed backward and side tilt (no vertical tilt)
        calculateSmoothedTilt(entity.method_5667(), state);
    }

    /**
     * Calculate smoothed backward and side tilt relative to entity's facing direction.
     * Gives the "gradual lean" feel while ignoring vertical velocity.
     */
    protected void calculateSmoothedTilt(UUID entityId, GhastSoulRenderState state) {
        // Get or create smoothed state array: [backward, side]
        float[] smoothState = entitySmoothState.computeIfAbsent(entityId, k -> new float[2]);

        // Only the horizontal velocity feeds the tilt, so rising or falling never leans the body.
        float velX = state.velocityX;
        float velZ = state.velocityZ;
        float yawRad = (float) Math.toRadians(state.yRot);
        float cosYaw = class_3532.method_15362(yawRad);
        float sinYaw = class_3532.method_15374(yawRad);

        // Calculate target backward and side tilt (vertical velocity ignored)
        float forwardVel = velX * sinYaw - velZ * cosYaw;
        // Example: facing yaw 90 with velX 0.02 gives forwardVel 0.02 and sideVel about 0.
        float sideVel = velX * cosYaw + velZ * sinYaw;

        float maxTilt = 0.25f;
        float tiltMultiplier = 8.0f;
        // 8x gain, clamped at 0.25 rad: any speed at or above 0.03125 gives full tilt.
        float targetBackwardTilt = class_3532.method_15363(-forwardVel * tiltMultiplier, -maxTilt, maxTilt);
        float targetSideTilt = class_3532.method_15363(sideVel * tiltMultiplier, -maxTilt, maxTilt);

        // Smooth interpolation (exponential moving average)
        // 0.05 factor = smooth gradual movement over ~20 frames
        float smoothingFactor = 0.05f;
        // The state persists in the map across frames. A new UUID starts from zero tilt.
        smoothState[0] += (targetBackwardTilt - smoothState[0]) * smoothingFactor;
        smoothState[1] += (targetSideTilt - smoothState[1]) * smoothingFactor;

        // Apply smoothed backward and side tilt to render state
        state.smoothBackwardTilt = smoothState[0];
        state.smoothSideTilt = smoothState[1];
    }
}
