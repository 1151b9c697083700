package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

/**
 * Lightning Ghast Soul - Ranged lightning attacker
 * Behavior:
 * - Protects owner by automatically targeting nearby hostile mobs
 * - Rotates smoothly to face target before striking
 * - Strike cooldown: 6s at L0-1, reduces to 4s at L5
 * - L5+: Can strike 2 targets at once (chain lightning to nearby enemy)
 */
public class LightningGhastSoulEntity extends GhastSoulEntity {
    // Cooldown in ticks for each level (index = level)
    private static final int[] COOLDOWN_BY_LEVEL = {
        120,  // L0: 6s
        120,  // L1: 6s
        115,  // L2: ~5.75s
        110,  // L3: 5.5s
        100,  // L4: 5s
        80    // L5: 4s
    };

    private static final double DETECTION_RANGE = 12.0;
    private static final double ATTACK_RANGE = 10.0;
    /**
     * Measured from the target to the owner; strikes on targets closer than this are held back.
     */
    private static final double MIN_DISTANCE_FROM_OWNER = 4.0; // Don't strike if target is within 4 blocks of owner
    private static final float ROTATION_SPEED = 8.0f; // degrees per tick
    private static final float MIN_ANGLE_TO_ATTACK = 5.0f; // Must be within 5° of target
    /**
     * Measured from the first target's bounding box, not from the ghast.
     */
    private static final double CHAIN_LIGHTNING_RANGE = 5.0; // At L5+, can hit second target within 5 blocks

    /**
     * Counts down once per tick while an owner exists; a strike sets it from COOLDOWN_BY_LEVEL.
     */
    private int attackCooldown = 0;
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;
    private static final class_2940<Boolean> DATA_IS_ATTACKING =
            class_2945.method_12791(LightningGhastSoulEntity.class, class_2943.field_13323);
    private int attackAnimationTicks = 0;
    private static final int ATTACK_ANIMATION_DURATION = 15; // Duration of attack animation

    public LightningGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(getLevel());
        // Sets the attribute base first so the following health set is not clamped to an older
        // maximum.
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Synced flag registered with default false so clients can drive the attack animation.
        builder.method_56912(DATA_IS_ATTACKING, false);
    }

    public boolean isAttacking() {
        return this.field_6011.method_12789(DATA_IS_ATTACKING);
    }

    private void setAttacking(boolean attacking) {
        this.field_6011.method_12778(DATA_IS_ATTACKING, attacking);
    }

    @Override
    protected boolean shouldLockRotationToOwner() {
        // Rotation follows the owner only while no target is held, so aiming is not overridden.
        return this.currentTarget == null;
    }

    @Override
    public void method_5773() {
        // Target detection and selection (server only, while tamed with an owner)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner != null) {
                // Update cooldown
                if (attackCooldown > 0) {
                    attackCooldown--;
                }

                // Check if current target is still valid
                if (currentTarget != null && (!currentTarget.method_5805() || this.method_5739(currentTarget) > ATTACK_RANGE)) {
                    currentTarget = null;
                    isAimingAtTarget = false;
                }

                // If cooldown is ready and no target, find new target
                if (currentTarget == null && attackCooldown <= 0) {
                    currentTarget = findNearestHostile();
                    if (currentTarget != null) {
                        isAimingAtTarget = true;
                    }
                }
            }
        }

        // Parent tick runs between target selection and aiming, so the rotation written below is
        // the last one set this tick.
        super.method_5773();

        // Rotation and attack execution (server only)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Update attack animation
            if (attackAnimationTicks > 0) {
                attackAnimationTicks--;
                if (attackAnimationTicks == 0) {
                    setAttacking(false);
                }
            }

            if (currentTarget != null && isAimingAtTarget) {
                // Rotate to face target smoothly
                float angleToTarget = getAngleToTarget(currentTarget);
                smoothRotateTowards(currentTarget);

                // Check if within good angle to attack AND target is not too close to owner
                owner = this.method_35057();
                // With no owner the distance counts as infinite and the strike is allowed.
                double distanceToOwner = owner == null ? Double.MAX_VALUE : currentTarget.method_5739(owner);
                boolean isSafeDistance = distanceToOwner >= MIN_DISTANCE_FROM_OWNER;

                if (Math.abs(angleToTarget) < MIN_ANGLE_TO_ATTACK && attackCooldown <= 0 && this.method_6057(currentTarget) && isSafeDistance) {
                    // Strike!
                    strikeLightningAt(currentTarget);

                    // After striking, look for another target immediately
                    currentTarget = findNearestHostile();
                    if (currentTarget == null) {
                        isAimingAtTarget = false;
                    }
                }
            } else {
                // No target, smoothly rotate towards owner's direction
                currentTarget = null;
                isAimingAtTarget = false;
                smoothRotateTowardsOwner(owner);
            }
        }
    }

    /**
     * Gets the angle difference between current rotation and target direction.
     */
    private float getAngleToTarget(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // atan2 gives degrees from +X; subtracting 90 converts to Minecraft yaw, where 0 faces +Z.
        // Example: dx=0, dz=1 gives 90-90 = 0.
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float currentAngle = this.method_36454();
        // Wrapped to -180..180 so the shorter way round is measured.
        return class_3532.method_15393(targetAngle - currentAngle);
    }

    /**
     * Smoothly rotates the entity towards the target using rotation speed.
     */
    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float currentAngle = this.method_36454();

        // Rotate by rotation speed towards target
        float newAngle = rotateTowardsDegrees(currentAngle, targetAngle, ROTATION_SPEED);
        this.method_36456(newAngle);
        // Previous-yaw fields are set equal to the new yaw, so clients do not interpolate from the
        // old angle.
        this.field_5982 = this.method_36454();
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
        this.method_5847(newAngle);
        this.field_6259 = newAngle;
    }

    /**
     * Smoothly rotates towards owner's facing direction.
     */
    private void smoothRotateTowardsOwner(class_1309 owner) {
        float ownerYaw = owner.method_36454();
        float currentAngle = this.method_36454();
        float newAngle = rotateTowardsDegrees(currentAngle, ownerYaw, 2.0f); // Slower rotation when idle

        this.method_36456(newAngle);
        this.field_5982 = this.method_36454();
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
    }

    /**
     * Rotates from current to target angle by maxDegrees amount.
     */
    private float rotateTowardsDegrees(float current, float target, float maxDegrees) {
        float diff = class_3532.method_15393(target - current);
        // Snaps when within one step so the angle settles instead of overshooting. Example:
        // current 0, target 5, max 8 gives 5; target 20 gives 8.
        if (Math.abs(diff) <= maxDegrees) {
            return target;
        }
        return current + Math.signum(diff) * maxDegrees;
    }

    /**
     * Find the nearest hostile mob within detection range of the owner.
     */
    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

        // The box is centred on the owner; the filter below also requires the mob to be within
        // ATTACK_RANGE of the ghast, so both limits apply.
        class_238 searchBox = owner.method_5829().method_1014(DETECTION_RANGE);
        List<class_1588> hostiles = this.method_73183().method_8390(
                class_1588.class,
                searchBox,
                mob -> {
                    if (!mob.method_5805()) return false;

                    // Check distance from ghast
                    double distanceToGhast = this.method_5739(mob);
                    if (distanceToGhast > ATTACK_RANGE) return false;

                    // Only a mob in sight is taken, so one behind a wall never holds the aim
                    return this.method_6057(mob);
                }
        );

        if (hostiles.isEmpty()) return null;
        return hostiles.stream()
                .min((a, b) -> Double.compare(this.method_5739(a), this.method_5739(b)))
                .orElse(null);
    }

    /**
     * Strike lightning at the target (or two targets at L5+).
     */
    private void strikeLightningAt(class_1309 target) {
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;

        // Clamped to 1..5 so level 0 uses the level 1 cooldown and the array index stays in
        // bounds.
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, getLevel()));

        // Create actual lightning bolt for visuals and damage
        class_1538 lightning = class_1299.field_6112.method_5883(
                serverLevel, class_3730.field_16471);
        if (lightning != null) {
            lightning.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
            // Passing false makes the bolt a real strike rather than a visual-only one.
            lightning.method_29498(false); // Deal actual damage
            serverLevel.method_8649(lightning);
        }

        // At L5+, also strike a second target if one is nearby
        if (level >= 5) {
            class_238 chainBox = target.method_5829().method_1014(CHAIN_LIGHTNING_RANGE);
            List<class_1588> nearbyHostiles = this.method_73183().method_8390(
                    class_1588.class,
                    chainBox,
                    mob -> mob.method_5805() && mob != target && this.method_5739(mob) <= ATTACK_RANGE
            );

            if (!nearbyHostiles.isEmpty()) {
                // Takes the first match in list order, not the nearest.
                class_1588 secondTarget = nearbyHostiles.get(0); // Get the first one
                class_1538 chainLightning = class_1299.field_6112.method_5883(
                        serverLevel, class_3730.field_16471);
                if (chainLightning != null) {
                    chainLightning.method_5814(secondTarget.method_23317(), secondTarget.method_23318(), secondTarget.method_23321());
                    chainLightning.method_29498(false);
                    serverLevel.method_8649(chainLightning);
                }
            }
        }

        // Sound effects
        this.method_5783(class_3417.field_14865, 0.5f, 1.0f + (this.field_5974.method_43057() - 0.5f) * 0.2f);

        // Trigger attack animation and set cooldown
        setAttacking(true);
        attackAnimationTicks = ATTACK_ANIMATION_DURATION;
        // Indexed by the clamped level; COOLDOWN_BY_LEVEL[0] is never read.
        attackCooldown = COOLDOWN_BY_LEVEL[level];
    }
}
