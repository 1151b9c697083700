package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1588;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

/**
 * WitherGhastSoul - shoots Wither Skulls at nearby hostile mobs
 * Inflicts wither effect on the target
 */
public class WitherGhastSoulEntity extends GhastSoulEntity {

    // Cooldowns per level in ticks
    private static final int[] COOLDOWN_BY_LEVEL = {
            120,  // Level 0 - egg, not used
            120,  // Level 1
            110,  // Level 2
            100,  // Level 3
            90,   // Level 4
            80    // Level 5 (MAX) - 4 seconds
    };

    // Wither Skull auto-aim configuration
    private static final double DETECTION_RANGE = 12.0;

    // Wither effect per level (duration in ticks, amplifier 0 = level I)
    private static final int[] WITHER_DURATION_BY_LEVEL = {
            60,   // Level 0
            60,   // Level 1 - 3s
            80,   // Level 2 - 4s
            100,  // Level 3 - 5s
            120,  // Level 4 - 6s
            200   // Level 5 - 10s (max duration)
    };
    /**
     * Indexed by level clamped to 1 to 5, alongside the duration table.
     */
    private static final int[] WITHER_AMPLIFIER_BY_LEVEL = {
            0,    // Level 0
            0,    // Level 1 - Wither 1
            0,    // Level 2 - Wither 1
            1,    // Level 3 - Wither 2
            1,    // Level 4 - Wither 2
            2     // Level 5 - Wither 3 (max level)
    };

    /**
     * Server-side ticks left before the next skull can be fired.
     */
    private int attackCooldown = 0;
    // Server-side targeting state
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;

    public WitherGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Apply WitherGhast-specific health for current level
     * Uses parent's getMaxHealthForLevel() then applies it
     */
    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    protected boolean shouldLockRotationToOwner() {
        // Lock rotation to owner when there is no target
        return currentTarget == null;
    }

    @Override
    public void method_5773() {
        // Handle auto-aim logic on server side (needed for rotation calculation)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner != null) {
                // Update cooldown
                if (this.attackCooldown > 0) {
                    this.attackCooldown--;
                }

                // Find new target if needed
                if (this.currentTarget == null && this.attackCooldown <= 0) {
                    // Unlike the wind soul, the search runs before the validity check, so a target
                    // found here is range-checked in the same tick.
                    this.currentTarget = findNearestHostile();
                    if (this.currentTarget != null) {
                        this.isAimingAtTarget = true;
                    }
                }

                // Check if current target is still valid
                if (this.currentTarget != null) {
                    if (!this.currentTarget.method_5805() ||
                            this.method_5739(this.currentTarget) > DETECTION_RANGE) {
                        this.currentTarget = null;
                        this.isAimingAtTarget = false;
                    }
                }
            }
        }

        super.method_5773();

        // Now handle rotation and shooting AFTER super ticks
        // This ensures our rotation isn't overwritten by GhastSoulEntity.method_5773()
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Aiming and shooting logic
            if (this.currentTarget != null && this.isAimingAtTarget) {
                // Smooth rotation towards target
                smoothRotateTowards(this.currentTarget);

                // Shoot when off cooldown and the target is visible
                if (this.attackCooldown <= 0 &&
                        this.method_6057(this.currentTarget)) {
                    shootWitherSkull(this.currentTarget);
                }
            } else {
                // Smooth rotation back to owner direction
                smoothRotateTowardsOwner(owner);
            }
        }
    }

    /**
     * Shoot a Wither Skull at a target
     */
    private void shootWitherSkull(class_1309 target) {
        // The level is clamped to 1 to 5 because all three tables are indexed by it.
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, this.getLevel()));

        class_1297 skullEntity = class_1299.field_6130.method_5883(
                this.method_73183(),
                class_3730.field_16471
        );

        // Nothing is fired and no cooldown is set unless the created entity is this projectile
        // type. The next tick tries again.
        if (skullEntity instanceof class_1676 skull) {
            skull.method_7432(this);
            skull.method_5814(
                    this.method_23317(),
                    this.method_23320() - 0.5,
                    this.method_23321()
            );

            // Aim at target
            double dx = target.method_23317() - this.method_23317();
            // The vertical aim is taken from the skull's spawn height, half a block below the
            // eyes, to the target's mid-height.
            double dy = target.method_23323(0.5) - skull.method_23318();
            double dz = target.method_23321() - this.method_23321();
            skull.method_7485(dx, dy, dz, 1.0f, 1.0f);

            // Play shoot sound
            this.method_5783(class_3417.field_14588, 1.0f, 1.0f);
            this.method_73183().method_8649(skull);

            // Apply wither effect to the target
            int witherDuration = WITHER_DURATION_BY_LEVEL[level];
            int witherAmplifier = WITHER_AMPLIFIER_BY_LEVEL[level];
            // Wither is applied the moment the skull is fired, whether or not the skull hits.
            target.method_6092(new class_1293(class_1294.field_5920, witherDuration, witherAmplifier));

            // Set cooldown
            this.attackCooldown = COOLDOWN_BY_LEVEL[level];
        }
    }

    /**
     * Smoothly rotate towards a target entity
     */
    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        this.method_36456(rotateTowardsDegrees(this.method_36454(), targetAngle, 8.0f));
    }

    /**
     * Smoothly rotate towards owner's facing direction
     */
    private void smoothRotateTowardsOwner(class_1309 owner) {
        // Turns toward the owner's yaw at 2 degrees per tick, a quarter of the aiming speed. Here
        // only the yaw is updated.
        this.method_36456(rotateTowardsDegrees(this.method_36454(), owner.method_36454(), 2.0f));
    }

    /**
     * Smoothly rotate from current angle towards target angle
     */
    private float rotateTowardsDegrees(float current, float target, float maxStep) {
        // Normalize the difference to -180 to 180 range
        float delta = class_3532.method_15393(target - current);
        // Clamp the rotation step
        if (delta > maxStep) {
            delta = maxStep;
        } else if (delta < -maxStep) {
            delta = -maxStep;
        }
        return current + delta;
    }

    /**
     * Find nearest hostile mob within range
     */
    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

        class_238 searchBox = owner.method_5829().method_1014(DETECTION_RANGE);

        // The box is owner-centred, and the filter also requires the mob to be within 12 blocks of
        // the ghast and in its sight, so one behind a wall never holds the aim. If nothing matches,
        // the method returns null.
        List<class_1588> hostiles = this.method_73183().method_8390(
                class_1588.class,
                searchBox,
                m -> m.method_5805() &&
                        this.method_5739(m) <= DETECTION_RANGE && this.method_6057(m)
        );

        return hostiles.stream()
                .min((a, b) -> Double.compare(
                        this.method_5739(a),
                        this.method_5739(b)
                ))
                .orElse(null);
    }

}
