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
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

/**
 * Poison Ghast Soul - Ranged poison attacker
 * Behavior:
 * - Protects owner by automatically targeting nearby hostile mobs
 * - Rotates smoothly to face target before spitting poison
 * - Deals direct damage on hit + applies a lingering effect
 * - Strike cooldown: 2.5s at L0-1, reduces to 1s at L5
 * - L3+: Effect strength 2 (amplifier 1)
 * - L5+: Longer effect duration (6s) and an extra effect on some targets
 */
public class PoisonGhastSoulEntity extends GhastSoulEntity {
    // Cooldown in ticks for each level (index = level)
    private static final int[] COOLDOWN_BY_LEVEL = {
        50,   // L0: 2.5s
        50,   // L1: 2.5s
        45,   // L2: 2.25s
        40,   // L3: 2s
        30,   // L4: 1.5s
        20    // L5: 1s
    };

    private static final double DETECTION_RANGE = 12.0;
    /**
     * Tighter than detection range; targets must be within 8 blocks of the ghast itself.
     */
    private static final double ATTACK_RANGE = 8.0;
    private static final float ROTATION_SPEED = 8.0f; // degrees per tick
    private static final float MIN_ANGLE_TO_SHOOT = 2.0f; // Must be within 2° of target
    private static final float POISON_DAMAGE = 2.0f;
    /**
     * Indexed by the clamped level 1..5, so entry 0 is never read.
     */
    private static final int[] POISON_AMPLIFIER_BY_LEVEL = {
        0, 0, 0, 1, 1, 1  // L0-2: level I, L3-5: level II
    };
    private static final int[] POISON_DURATION_BY_LEVEL = {
        60,   // L0: 3s
        60,   // L1: 3s
        70,   // L2: 3.5s
        80,   // L3: 4s
        90,   // L4: 4.5s
        120   // L5: 6s
    };

    private int attackCooldown = 0;
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;
    private static final class_2940<Boolean> DATA_IS_SHOOTING =
            class_2945.method_12791(PoisonGhastSoulEntity.class, class_2943.field_13323);
    private int shootingAnimationTicks = 0;
    private static final int SHOOTING_ANIMATION_DURATION = 10; // Duration of shooting animation
    /**
     * Not read or written by any code in this class.
     */
    private float targetYRot = 0.0f;

    public PoisonGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Synced flag registered with default false so clients can drive the shooting animation.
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
        return this.currentTarget == null;
    }

    @Override
    public void method_5773() {
        // Target detection and selection (server only, while tamed with an owner)
        // All logic runs on server-side only - entity syncs position to clients naturally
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

        super.method_5773();

        // Rotation and attack execution (server only)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Update shooting animation
            if (shootingAnimationTicks > 0) {
                shootingAnimationTicks--;
                if (shootingAnimationTicks == 0) {
                    setShooting(false);
                }
            }

            if (currentTarget != null && isAimingAtTarget) {
                // Rotate to face target smoothly
                float angleToTarget = getAngleToTarget(currentTarget);
                smoothRotateTowards(currentTarget);

                // Check if within good angle to shoot
                if (Math.abs(angleToTarget) < MIN_ANGLE_TO_SHOOT && attackCooldown <= 0 && this.method_6057(currentTarget)) {
                    // Spit poison!
                    spitPoisonAt(currentTarget);

                    // After spitting, look for another target immediately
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
        float targetAngle = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float currentAngle = this.method_36454();
        // Wrapped to -180..180 so the sign gives the shorter turn direction.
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
        // Unlike the idle turn, this stores newAngle directly; the result is the same because the
        // line above already set the yaw.
        this.field_5982 = newAngle;
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
        this.method_5847(newAngle);
        this.field_6259 = newAngle;

        // Also update look controller to smoothly aim at target
        this.method_5988().method_6226(target, 16.0f, 16.0f);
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
        float delta = class_3532.method_15393(target - current);
        // Clamps the wrapped delta to ±maxDegrees. Example: current 170, target -170 gives delta
        // 20, clamped to 8, result 178.
        if (delta > maxDegrees) {
            delta = maxDegrees;
        } else if (delta < -maxDegrees) {
            delta = -maxDegrees;
        }
        return current + delta;
    }

    /**
     * Find the nearest hostile mob within detection range of the owner.
     */
    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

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
     * Spits poison at the target.
     * Deals direct damage + a lingering effect that depends on the target.
     */
    private void spitPoisonAt(class_1309 target) {
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;

        // Clamped to 1..5 so level 0 behaves as level 1 and every table lookup stays in bounds.
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, getLevel()));

        // Deal direct damage
        target.method_64419(this.method_48923().method_48815(this, this), POISON_DAMAGE);

        int poisonAmplifier = POISON_AMPLIFIER_BY_LEVEL[level];
        int poisonDuration = POISON_DURATION_BY_LEVEL[level];
        // The applied effect depends on the kind of target
        if (target.method_5999()) {
            target.method_6092(new class_1293(class_1294.field_5920, poisonDuration, poisonAmplifier));
        } else {
            target.method_6092(new class_1293(class_1294.field_5899, poisonDuration, poisonAmplifier));
            // L5+: an extra effect on top
            if (level >= 5) {
                // The extra effect lasts a fixed 100 ticks (5s) regardless of level; the flags
                // mark it ambient with no particles.
                target.method_6092(new class_1293(class_1294.field_5916, 100, 0, true, false));
            }
        }

        // Visual effects - spawn poison particles at target
        for (int i = 0; i < 10; i++) {
            double offsetX = (this.field_5974.method_43058() - 0.5) * 0.8;
            // Spreads particles up the target's full height and ±0.4 blocks horizontally.
            double offsetY = this.field_5974.method_43058() * target.method_17682();
            double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.8;
            serverLevel.method_65096(
                    class_2398.field_11246,
                    target.method_23317() + offsetX,
                    target.method_23318() + offsetY,
                    target.method_23321() + offsetZ,
                    1,
                    0, 0.1, 0,
                    0.05
            );
        }

        // Particle beam from ghast toward target
        float yawRad = (float) Math.toRadians(this.method_36454());
        double mouthOffsetForward = 0.4; // Distance forward from ghast center
        class_243 mouthPos = new class_243(
                this.method_23317() - Math.sin(yawRad) * mouthOffsetForward,
                this.method_23318() + this.method_17682() / 2.0,
                this.method_23321() + Math.cos(yawRad) * mouthOffsetForward
        );

        class_243 direction = target.method_73189().method_1031(0, target.method_17682() / 2.0, 0)
                .method_1020(mouthPos).method_1029();
        for (int i = 0; i < 5; i++) {
            // t runs from 0 to 0.8 blocks, so the beam is a short puff near the mouth, not a line
            // to the target.
            double t = i * 0.2;
            serverLevel.method_65096(
                    class_2398.field_11246,
                    mouthPos.field_1352 + direction.field_1352 * t,
                    mouthPos.field_1351 + direction.field_1351 * t,
                    mouthPos.field_1350 + direction.field_1350 * t,
                    1,
                    0.02, 0.02, 0.02,
                    0.01
            );
        }

        // Sound effect
        this.method_5783(class_3417.field_14789, 0.8f, 1.2f + (this.field_5974.method_43057() - 0.5f) * 0.3f);

        // Trigger shooting animation and set cooldown
        setShooting(true);
        shootingAnimationTicks = SHOOTING_ANIMATION_DURATION;
        attackCooldown = COOLDOWN_BY_LEVEL[level];
    }

    /**
     * Not called within this class; the targeting code above already limits its search to the same
     * monster type.
     */
    public boolean shouldAttack(class_1308 mob) {
        // Poison Ghast Soul only attacks Monsters (hostile mobs)
        return mob instanceof class_1588;
    }
}
