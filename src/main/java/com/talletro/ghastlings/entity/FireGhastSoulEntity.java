/*
 * Fire soul companion that, while tamed and with an owner, turns toward the nearest hostile mob in
 * sight within 10 blocks. It throws a fireball once it faces that mob within 2 degrees and its
 * level-based cooldown is over. As in the ender soul, the tick runs a targeting pass before the
 * parent tick and an aiming and shooting pass after it. Each shot leads a moving target, raises a
 * client-synced shooting flag for ten ticks and picks the next target at once.
 */
package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1588;
import net.minecraft.class_1677;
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

public class FireGhastSoulEntity extends GhastSoulEntity {

    /**
     * Indexed by the level clamped to 1..MAX_LEVEL, so entry 0 is never read; level 3 fires at
     * most every 50 ticks.
     */
    private static final int[] COOLDOWN_BY_LEVEL = {60, 60, 55, 50, 45, 40};
    private static final double DETECTION_RANGE = 12.0;
    /**
     * Mobs are searched in a box of DETECTION_RANGE around the owner but kept only within
     * ATTACK_RANGE of the companion.
     */
    private static final double ATTACK_RANGE = 10.0;
    private static final double FIREBALL_SPEED = 1.0;
    private static final float ROTATION_SPEED = 8.0f;
    private static final float MIN_ANGLE_TO_SHOOT = 2.0f;
    private static final int[] FIRE_DURATION_BY_LEVEL = {80, 80, 100, 120, 140, 200};

    private int attackCooldown = 0;
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;

    /**
     * Registered with a default of false in method_5693; being a tracked value, it reaches
     * clients, so they see when a shot is under way.
     */
    private static final class_2940<Boolean> DATA_IS_SHOOTING = 
        class_2945.method_12791(FireGhastSoulEntity.class, class_2943.field_13323);
    
    /**
     * Server-side countdown; the shooting flag goes false when it reaches zero.
     */
    private int shootingAnimationTicks = 0;
    private static final int SHOOTING_ANIMATION_DURATION = 10;
    private float targetYRot = 0.0F;

    public FireGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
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
        return currentTarget == null;
    }

    @Override
    public void method_5773() {
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner != null) {
                if (attackCooldown > 0) {
                    attackCooldown--;
                }
                
                // Validity is checked before a new search, so a target lost this tick can be
                // replaced at once if the cooldown is over.
                if (currentTarget != null) {
                    if (!currentTarget.method_5805() || this.method_5739(currentTarget) > ATTACK_RANGE) {
                        currentTarget = null;
                        isAimingAtTarget = false;
                    }
                }
                
                if (currentTarget == null && attackCooldown <= 0) {
                    currentTarget = findNearestHostile();
                    if (currentTarget != null) {
                        isAimingAtTarget = true;
                    }
                }
            }
        }
        
        super.method_5773();
        
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) {
                return;
            }

            // A shot sets the counter to 10 after this step has run, so it counts down over the
            // following ticks and the flag clears on the tenth tick after the shot.
            if (shootingAnimationTicks > 0) {
                shootingAnimationTicks--;
                if (shootingAnimationTicks == 0) {
                    setShooting(false);
                }
            }
            
            if (currentTarget != null && isAimingAtTarget) {
                // The angle is taken before this tick's turn, so a shot needs one extra tick.
                // Example at 8 degrees per tick: 20 off turns to 12, 12 off turns to 4, 4 off
                // turns to 0, and 0 off is under 2, so it shoots on the fourth tick.
                float angleToTarget = getAngleToTarget(currentTarget);
                
                smoothRotateTowards(currentTarget);
                
                if (Math.abs(angleToTarget) < MIN_ANGLE_TO_SHOOT 
                    && attackCooldown <= 0 
                    && this.method_6057(currentTarget)) {
                    shootFireballAt(currentTarget);
                    // A new target is picked right after the shot, possibly the same mob, so the
                    // companion keeps aiming while the cooldown runs.
                    currentTarget = findNearestHostile();
                    if (currentTarget == null) {
                        isAimingAtTarget = false;
                    }
                }
            } else {
                // Clears any leftover target state, then follows the owner's facing at 2 degrees
                // per tick.
                currentTarget = null;
                isAimingAtTarget = false;
                smoothRotateTowardsOwner(owner);
            }
        }
    }

    private float getAngleToTarget(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        float targetAngle = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float currentAngle = this.method_36454();
        return class_3532.method_15393(targetAngle - currentAngle);
    }

    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        float targetAngle = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float currentAngle = this.method_36454();
        float newAngle = rotateTowardsDegrees(currentAngle, targetAngle, ROTATION_SPEED);
        
        // The same angle goes into every current and previous yaw, body and head value set here,
        // so they all agree after the turn.
        this.method_36456(newAngle);
        this.field_5982 = newAngle;
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
        this.method_5847(newAngle);
        this.field_6259 = newAngle;
        
        this.method_5988().method_6226(target, 16.0f, 16.0f);
    }

    private void smoothRotateTowardsOwner(class_1309 owner) {
        float ownerYaw = owner.method_36454();
        float currentAngle = this.method_36454();
        float newAngle = rotateTowardsDegrees(currentAngle, ownerYaw, 2.0f);
        
        this.method_36456(newAngle);
        this.field_5982 = this.method_36454();
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
    }

    private float rotateTowardsDegrees(float current, float target, float maxStep) {
        float delta = class_3532.method_15393(target - current);
        
        if (delta > maxStep) {
            delta = maxStep;
        } else if (delta < -maxStep) {
            delta = -maxStep;
        }
        
        return current + delta;
    }

    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

        class_238 searchBox = owner.method_5829().method_1014(DETECTION_RANGE);
        List<class_1588> hostiles = this.method_73183().method_8390(
            class_1588.class, 
            searchBox, 
            mob -> {
                if (!mob.method_5805()) return false;
                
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

    private void shootFireballAt(class_1309 target) {
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;
        
        // The mouth sits 0.4 ahead along the facing and 0.1 below mid-height. Yaw 0 gives -sin 0 =
        // 0 and cos 0 = 1, pointing +Z; yaw 90 gives -1 and 0, pointing -X.
        float yawRad = (float)Math.toRadians(this.method_36454());
        double mouthOffsetForward = 0.4;
        double mouthOffsetDown = 0.1;
        
        class_243 mouthPos = new class_243(
            this.method_23317() - Math.sin(yawRad) * mouthOffsetForward,
            this.method_23318() + this.method_17682() / 2.0D - mouthOffsetDown,
            this.method_23321() + Math.cos(yawRad) * mouthOffsetForward
        );
        
        // Aim at the middle of the target's body
        class_243 targetPos = target.method_73189().method_1031(0.0, target.method_17682() / 2.0, 0.0);
        class_243 targetVelocity = target.method_18798();

        // Leads the target by its velocity over half the travel time. Distance 8 at speed 1 gives
        // 8 ticks, so a target moving 0.2 per tick along X is aimed 0.8 ahead.
        double distance = mouthPos.method_1022(targetPos);
        double travelTime = distance / FIREBALL_SPEED;
        class_243 predictedPos = targetPos.method_1019(targetVelocity.method_1021(travelTime * 0.5));

        class_243 direction = predictedPos.method_1020(mouthPos).method_1029();
        
        // Creation can return null, in which case only the sound, the flag and the cooldown
        // follow.
        class_1677 fireball = class_1299.field_6049.method_5883(serverLevel, class_3730.field_16471);
        if (fireball != null) {
            fireball.method_5814(mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350);
            fireball.method_18799(direction.method_1021(FIREBALL_SPEED));
            fireball.method_7432(this);
            fireball.method_5857(fireball.method_5829().method_1014(0.11));
            serverLevel.method_8649(fireball);
        }
        
        // Pitch is 1.0 plus (r - 0.5) * 0.2 for r in [0, 1), so it falls between 0.9 and 1.1.
        this.method_5783(class_3417.field_14970, 1.0F, 1.0F + (this.field_5974.method_43057() - 0.5F) * 0.2F);
        
        setShooting(true);
        shootingAnimationTicks = SHOOTING_ANIMATION_DURATION;
        
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, getLevel()));
        // Level 5 gives 40 ticks; any level above MAX_LEVEL is clamped first.
        attackCooldown = COOLDOWN_BY_LEVEL[level];
    }

    public boolean shouldAttack(class_1308 mob) {
        return mob instanceof class_1588;
    }
}
