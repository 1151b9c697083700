package com.talletro.ghastlings.client.render;

import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.entity.IceGhastSoulEntity;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Same tilt logic as the base renderer, with a power texture while shooting.
 */
public class IceGhastSoulRenderer extends class_927<IceGhastSoulEntity, GhastSoulRenderState, GhastSoulModel> {
    private static final class_2960 TEXTURE =
        class_2960.method_60655("ghastlings", "textures/entity/ice_ghast_soul.png");

    /**
     * Shown only when the entity's isShooting is true on this frame.
     */
    private static final class_2960 TEXTURE_POWER =
        class_2960.method_60655("ghastlings", "textures/entity/ice_ghast_soul_power.png");

    // Store per-entity smoothed state (only backward and side tilt)
    private final Map<UUID, float[]> entitySmoothState = new WeakHashMap<>();

    /**
     * The shadow radius, 0.3, and the mesh layer match the other soul renderers.
     */
    public IceGhastSoulRenderer(class_5617.class_5618 context) {
        super(context, new GhastSoulModel(context.method_32167(ModModelLayers.GHAST_SOUL)), 0.3F);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        // Render power texture when shooting
        if (renderState.isShooting) {
            // The power texture is picked from the state, so a render state that is not filled
            // falls back to the normal texture.
            return TEXTURE_POWER;
        }
        return TEXTURE;
    }

    @Override
    public GhastSoulRenderState method_55269() {
        return new GhastSoulRenderState();
    }

    @Override
    public void method_62355(IceGhastSoulEntity entity, GhastSoulRenderState state, float partialTick) {
        super.method_62355(entity, state, partialTick);

        // Store velocity and orientation for smoothed tilt calculation
        // yRot must be set before the tilt call below, which reads it from the state.
        state.yRot = entity.method_36454();
        state.velocityX = entity.getVelocityX();
        state.velocityY = entity.getVelocityY();
        state.velocityZ = entity.getVelocityZ();
        state.isShooting = entity.isShooting();

        // Calculate smoothed backward and side tilt (no vertical tilt)
        calculateSmoothedTilt(entity.method_5667(), state);
    }

    /**
     * Duplicated per variant, so changes to the tilt math have to be made in every renderer.
     */
    private void calculateSmoothedTilt(UUID entityId, GhastSoulRenderState state) {
        // Each entity keeps its own pair, [backward, side], so souls do not share a lean.
        float[] smoothState = entitySmoothState.computeIfAbsent(entityId, k -> new float[2]);

        float velX = state.velocityX;
        float velZ = state.velocityZ;
        float yawRad = (float) Math.toRadians(state.yRot);
        float cosYaw = class_3532.method_15362(yawRad);
        float sinYaw = class_3532.method_15374(yawRad);

        // Calculate target backward and side tilt (vertical velocity ignored)
        float forwardVel = velX * sinYaw - velZ * cosYaw;
        // This is a rotation of the horizontal velocity into the entity's frame; its length is
        // kept.
        float sideVel = velX * cosYaw + velZ * sinYaw;

        float maxTilt = 0.25f;
        float tiltMultiplier = 8.0f;
        // 8x gain with a 0.25 rad cap; at speeds of 0.03125 and up, the lean is saturated.
        float targetBackwardTilt = class_3532.method_15363(-forwardVel * tiltMultiplier, -maxTilt, maxTilt);
        float targetSideTilt = class_3532.method_15363(sideVel * tiltMultiplier, -maxTilt, maxTilt);

        // Smooth interpolation (exponential moving average)
        float smoothingFactor = 0.05f;
        // Runs once per frame, so higher frame rates make the lean settle faster.
        smoothState[0] += (targetBackwardTilt - smoothState[0]) * smoothingFactor;
        smoothState[1] += (targetSideTilt - smoothState[1]) * smoothingFactor;

        // Apply smoothed backward and side tilt to render state
        state.smoothBackwardTilt = smoothState[0];
        state.smoothSideTilt = smoothState[1];
    }
}
