package com.talletro.ghastlings.client.render;

import net.minecraft.class_10042;

/**
 * Per-frame data the renderer copies off the entity for the model's animation.
 */
public class GhastSoulRenderState extends class_10042 {
    // Store velocity for tentacle animation
    public float velocityX;
    /**
     * velocityY is stored but the tilt math never reads it.
     */
    public float velocityY;
    public float velocityZ;
    /**
     * Degrees, as read from the entity; the tilt code converts it to radians.
     */
    public float yRot; // Y rotation (yaw) for direction calculation

    // Smoothed orientation for tentacles (matches entity movement gradual tilts)
    public float smoothBackwardTilt = 0.0f;
    /**
     * Both start at zero; the renderer overwrites them each frame from its smoothing map.
     */
    public float smoothSideTilt = 0.0f;

    // Whether the entity is shooting/healing
    public boolean isShooting = false;
}
