package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_8956;

/**
 * WindGhastSoul - shoots Wind Charges at nearby hostile mobs
 * Includes smooth rotation and a shooting animation
 */
public class WindGhastSoulEntity extends GhastSoulEntity {

    // Cooldowns per level in ticks
    private static final int[] COOLDOWN_BY_LEVEL = {
            100,  // Level 0 (egg) - not used
            100,  // Level 1
            95,   // Level 2
            90,   // Level 3
            80,   // Level 4
            60    // Level 5
    };

    // Wind charge auto-aim configuration
    private static final double DETECTION_RANGE = 12.0;
    /**
     * Targets farther than this from the ghast are dropped, even if they are still inside the
     * 12-block search box around the owner.
     */
    private static final double ATTACK_RANGE = 10.0;
    private static final double WIND_CHARGE_SPEED = 0.8; // Blocks per tick

    // Rotation speed for smooth turning (degrees per tick)
    private static final float ROTATION_SPEED = 8.0f;
    /**
     * The shot fires only when the yaw error is below this. With 8 degrees of turn per tick, a
     * target 90 degrees off needs about 12 ticks of turning first.
     */
    private static final float MIN_ANGLE_TO_SHOOT = 2.0f; // Must be within 2 degrees to shoot

    private int attackCooldown = 0;
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;

    // Shooting animation state
    private static final class_2940<Boolean> DATA_IS_SHOOTING =
            class_2945.method_12791(WindGhastSoulEntity.class, class_2943.field_13323);
    /**
     * Counts down once per server tick after a shot. When it reaches zero the synced shooting flag
     * is cleared, so clients see the flag for 10 ticks.
     */
    private int shootingAnimationTicks = 0;
    private static final int SHOOTING_ANIMATION_DURATION = 10;

    // Target rotation for smooth interpolation
    private float targetYRot = 0.0f;

    public WindGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Apply WindGhast-specific health for current level
     * Uses parent's getMaxHealthForLevel() then applies it
     */
    @Override
    protected void applyHealthForLevel() {
        // Sets the attribute base first and then the current health, so health is not capped by
        // the old maximum.
        float maxHealth = getMaxHealthForLevel(getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    protected void method_5693(
            class_2945.class_9222 builder
    ) {
        // The parent must register its tracked data before this entry is added to the same
        // builder.
        super.method_5693(builder);
        builder.method_56912(DATA_IS_SHOOTING, false);
    }

    public boolean isShooting() {
        return this.field_6011.method_12789(DATA_IS_SHOOTING);
    }

    private void setShooting(boolean shooting) {
        this.field_6011.method_12778(DATA_IS_SHOOTING, shooting);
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
            // Cooldown and targeting run only for a tamed soul with a loaded owner. With no owner,
            // the cooldown does not tick down.
            class_1309 owner = this.method_35057();
            if (owner != null) {
                // Update cooldown
                if (this.attackCooldown > 0) {
                    this.attackCooldown--;
                }

                // Check if current target is still valid
                if (this.currentTarget != null) {
                    // Validity uses ATTACK_RANGE from the ghast, not the owner-centred detection
                    // box. A target that drifts past 10 blocks is dropped here.
                    if (!this.currentTarget.method_5805() ||
                            this.method_5739(this.currentTarget) > ATTACK_RANGE) {
                        this.currentTarget = null;
                        this.isAimingAtTarget = false;
                    }
                }

                // Find new target if needed
                if (this.currentTarget == null && this.attackCooldown <= 0) {
                    this.currentTarget = findNearestHostile();
                    if (this.currentTarget != null) {
                        this.isAimingAtTarget = true;
                    }
                }
            }
        }

        // The parent tick runs between targeting and rotation. The rotation set below therefore
        // wins over whatever the parent sets this tick.
        super.method_5773();

        // Now handle rotation and shooting AFTER super ticks
        // This ensures our rotation isn't overwritten by GhastSoulEntity.method_5773()
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Update shooting animation
            if (this.shootingAnimationTicks > 0) {
                this.shootingAnimationTicks--;
                if (this.shootingAnimationTicks == 0) {
                    this.setShooting(false);
                }
            }

            // Aiming and shooting logic
            if (this.currentTarget != null && this.isAimingAtTarget) {
                // Calculate angle to target for consistent rotation direction
                float angleToTarget = getAngleToTarget(this.currentTarget);

                // Smooth rotation towards target
                smoothRotateTowards(this.currentTarget);

                // Check if we should shoot (angle is small - within threshold)
                float absAngleToTarget = Math.abs(angleToTarget);
                if (absAngleToTarget < MIN_ANGLE_TO_SHOOT &&
                        this.attackCooldown <= 0 &&
                        this.method_6057(this.currentTarget)) {
                    // After a shot the next target is picked at once. That target is not fired on
                    // until the cooldown set by the shot has run out.
                    shootWindChargeAt(this.currentTarget);
                    this.currentTarget = findNearestHostile(); // Find next target
                    if (this.currentTarget == null) {
                        this.isAimingAtTarget = false;
                    }
                }
            } else {
                // Smooth rotation back to owner direction
                this.currentTarget = null;
                this.isAimingAtTarget = false;
                // This runs every tick with no target, easing back toward the owner's yaw.
                smoothRotateTowardsOwner(owner);
            }
        }
    }

    /**
     * Get the angle (in degrees) between current facing and direction to target
     * Positive = need to turn right, Negative = need to turn left
     */
    private float getAngleToTarget(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();

        // Calculate target angle in degrees
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        // Get difference from current angle
        float currentAngle = this.method_36454();
        // The result is wrapped to [-180, 180), so 350 becomes -10 and the turn takes the short
        // way round.
        return class_3532.method_15393(targetAngle - currentAngle);
    }

    /**
     * Smoothly rotate towards a target entity
     */
    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();

        // Calculate target angle in degrees
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        // Smoothly interpolate current angle towards target
        float currentAngle = this.method_36454();
        float newAngle = rotateTowardsDegrees(currentAngle, targetAngle, ROTATION_SPEED);

        // Set rotation
        this.method_36456(newAngle);
        // The previous-tick yaw, body yaw and head yaw are all set to the same value. This keeps
        // interpolation and body or head turning from pulling the model off the aim.
        this.field_5982 = newAngle;
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
        this.method_5847(newAngle);
        this.field_6259 = newAngle;

        // Look at target for head tracking
        this.method_5988().method_6226(target, 16.0f, 16.0f);
    }

    /**
     * Smoothly rotate towards owner's facing direction
     */
    private void smoothRotateTowardsOwner(class_1309 owner) {
        float ownerYaw = owner.method_36454();
        float currentAngle = this.method_36454();

        // Smoothly rotate towards owner
        float newAngle = rotateTowardsDegrees(currentAngle, ownerYaw, ROTATION_SPEED * 0.25f);

        this.method_36456(newAngle);
        this.field_5982 = this.method_36454();
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
    }

    /**
     * Smoothly rotate from current angle towards target angle
     * @param current Current angle in degrees
     * @param target Target angle in degrees
     * @param maxStep Maximum rotation per tick
     * @return New angle after rotation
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
     * Find nearest hostile mob around the owner within attack range of this ghast
     */
    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

        // Search within detection range
        class_238 searchBox = owner.method_5829().method_1014(DETECTION_RANGE);

        List<class_1588> hostiles = this.method_73183().method_8390(
                class_1588.class,
                searchBox,
                mob -> {
                    if (!mob.method_5805()) return false;

                    // Range check from this ghast
                    double distanceToGhast = this.method_5739(mob);
                    if (distanceToGhast > ATTACK_RANGE) return false;

                    // Only a mob in sight is taken, so one behind a wall never holds the aim
                    return this.method_6057(mob);
                }
        );

        if (hostiles.isEmpty()) return null;

        // Return closest to this ghast
        return hostiles.stream()
                .min((a, b) -> Double.compare(
                        this.method_5739(a),
                        this.method_5739(b)
                ))
                .orElse(null);
    }

    /**
     * Shoot a Wind Charge at a specific target
     */
    private void shootWindChargeAt(class_1309 target) {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            // The level is clamped to 1 to 5 so that COOLDOWN_BY_LEVEL[level] stays in bounds.
            // Level 0 uses the level 1 values.
            int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, this.getLevel()));

            // Calculate shoot direction based on current facing
            float yawRad = (float) Math.toRadians(this.method_36454());

            // Offset shoot position forward from ghast's body
            double mouthOffsetForward = 0.4;  // How far in front of center
            double mouthOffsetDown = 0.1;     // How far below center

            // The spawn point is 0.4 blocks ahead along the facing, using the same yaw convention
            // (-sin, +cos), and 0.1 below half height.
            class_243 mouthPos = new class_243(
                    this.method_23317() - Math.sin(yawRad) * mouthOffsetForward,
                    this.method_23318() + this.method_17682() / 2.0 - mouthOffsetDown,
                    this.method_23321() + Math.cos(yawRad) * mouthOffsetForward
            );

            // Calculate target position (center of target entity)
            class_243 targetPos = target.method_73189().method_1031(
                    0, target.method_17682() / 2.0, 0
            );

            // Calculate distance and travel time
            double distance = mouthPos.method_1022(targetPos);
            // For example, 8 blocks at 0.8 per tick gives 10 ticks. The lead is only half of
            // velocity times travel time.
            double travelTime = distance / WIND_CHARGE_SPEED;

            // Target's current velocity for prediction
            class_243 targetVelocity = target.method_18798();

            // Predict where target will be when charge arrives (half of the full lead)
            class_243 predictedPos = targetPos.method_1019(
                    targetVelocity.method_1021(travelTime * 0.5)
            );

            // Direction to predicted position
            class_243 direction = predictedPos.method_1020(mouthPos).method_1029();

            // Create Wind Charge
            class_8956 windCharge = class_1299.field_47243.method_5883(
                    serverLevel,
                    class_3730.field_16471
            );

            if (windCharge != null) {
                windCharge.method_5814(mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350);
                // The velocity is the normalized direction scaled to 0.8 blocks per tick, the same
                // speed used to estimate travel time.
                windCharge.method_18799(direction.method_1021(WIND_CHARGE_SPEED));

                // Set shooter and spawn
                windCharge.method_7432(this);
                serverLevel.method_8649(windCharge);

                // Short status effect on the target from level 4 upwards
                if (level >= 4) {
                    // The effect lasts 20 ticks at amplifier 0 and is applied on firing, not on
                    // hit, only when the projectile was created.
                    target.method_6092(new class_1293(class_1294.field_5902, 20, 0, true, false));
                }
            }

            // Play Wind Charge shoot sound
            this.method_5783(
                    class_3417.field_49045,
                    1.0f,
                    1.0f + (this.field_5974.method_43057() - 0.5f) * 0.2f
            );

            // Trigger shooting animation
            this.setShooting(true);
            // The animation and cooldown are set even if the entity could not be created, so a
            // failed spawn still uses up the shot.
            this.shootingAnimationTicks = SHOOTING_ANIMATION_DURATION;

            // Set cooldown
            this.attackCooldown = COOLDOWN_BY_LEVEL[level];
        }
    }

    public boolean shouldAttack(class_1308 mob) {
        // Only hostile mobs are attacked
        return mob instanceof class_1588;
    }
}
