/*
 * Extends the ghast soul with a server-side turret. It picks the nearest visible hostile mob near
 * its owner, turns toward it by at most 8 degrees a tick, and fires once within 2 degrees, in
 * sight and off cooldown. Target upkeep runs before the base tick so that
 * shouldLockRotationToOwner, read during following, already knows whether a target is held; aiming
 * and shooting run after it. Each shot spawns a snowball with a simple lead and also pushes,
 * damages and slows the target directly, with longer slowness and extra freezing at higher levels.
 * With no target it eases back toward the owner's facing, and a synced shooting flag drives a
 * 10-tick animation.
 */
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
import net.minecraft.class_1680;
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

/**
 * Ice Ghast Soul - Shoots snowballs at nearby hostile mobs.
 */
public class IceGhastSoulEntity extends GhastSoulEntity {
    
    // Balance constants
    private static final int[] COOLDOWN_BY_LEVEL = {70, 70, 65, 60, 55, 50};
    /**
     * Hostiles are first gathered in a box grown by this much around the owner, then kept only
     * within ATTACK_RANGE of the soul itself.
     */
    private static final double DETECTION_RANGE = 12.0;
    private static final double ATTACK_RANGE = 10.0;
    private static final double SNOWBALL_SPEED = 1.2;
    /**
     * This is the per-tick turn cap toward a target; shots fire only when the remaining angle is
     * under MIN_ANGLE_TO_SHOOT.
     */
    private static final float ROTATION_SPEED = 8.0f;
    private static final float MIN_ANGLE_TO_SHOOT = 2.0f;
    /**
     * Indexed by the clamped level, so level 4 gives 120 ticks of slowness at amplifier 1, and
     * entry 0 is never read.
     */
    private static final int[] SLOWNESS_DURATION_BY_LEVEL = {60, 60, 80, 100, 120, 160};
    private static final int[] SLOWNESS_AMPLIFIER_BY_LEVEL = {0, 0, 0, 1, 1, 2};
    
    private int attackCooldown = 0;
    /**
     * Held across ticks; it is cleared when the target dies or moves beyond ATTACK_RANGE, and
     * replaced right after each shot.
     */
    private class_1309 currentTarget = null;
    /**
     * Set with each new target and cleared whenever the target is dropped; aiming runs only while
     * both this and currentTarget are set.
     */
    private boolean isAimingAtTarget = false;
    private static final class_2940<Boolean> DATA_IS_SHOOTING =
            class_2945.method_12791(IceGhastSoulEntity.class, class_2943.field_13323);
    /**
     * Counted down after the base tick; it clears the shooting flag when it reaches 0.
     */
    private int shootingAnimationTicks = 0;
    private static final int SHOOTING_ANIMATION_DURATION = 10; // 10 ticks (0.5 seconds)
    private float targetYRot = 0f;
    public IceGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(this.getLevel());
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
        // With no target, the base follow step snaps facing to the owner; with one, facing is left
        // to the aiming code.
        return this.currentTarget == null;
    }
    
    @Override
    public void method_5773() {
        // Server-side target detection and state updates (BEFORE super tick)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) {
                // Without an owner, the base tick still runs once and the method stops, skipping
                // both server passes.
                super.method_5773();
                return;
            }
            
            // Decrease attack cooldown
            if (attackCooldown > 0) {
                attackCooldown--;
            }
            
            // Check if current target is still valid
            if (currentTarget != null) {
                // A target that died or drifted beyond 10 blocks is dropped before any new search.
                if (!currentTarget.method_5805() || this.method_5739(currentTarget) > ATTACK_RANGE) {
                    currentTarget = null;
                    isAimingAtTarget = false;
                }
            }
            
            // Find new target if needed
            if (currentTarget == null && attackCooldown <= 0) {
                // Between shots, a new search waits for the cooldown; the only search made during
                // cooldown is the one right after a shot.
                currentTarget = findNearestHostile();
                if (currentTarget != null) {
                    isAimingAtTarget = true;
                }
            }
        }
        
        // This must come after target upkeep, since following reads shouldLockRotationToOwner.
        super.method_5773();
        
        // Server-side actions (AFTER super tick)
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;
            
            // Update animation timer
            if (shootingAnimationTicks > 0) {
                shootingAnimationTicks--;
                if (shootingAnimationTicks == 0) {
                    setShooting(false);
                }
            }
            
            // Handle targeting and rotation
            if (currentTarget != null && isAimingAtTarget) {
                // Calculate angle to target
                float angleToTarget = getAngleToTarget(currentTarget);
                
                // Smoothly rotate towards target
                smoothRotateTowards(currentTarget);
                
                // Check if we're aimed close enough and can shoot
                if (Math.abs(angleToTarget) < MIN_ANGLE_TO_SHOOT && attackCooldown <= 0) {
                    // The angle was measured before this tick's turn; the shot also needs a clear
                    // line of sight, so a hidden target keeps being aimed at without firing.
                    if (this.method_6057(currentTarget)) {
                        shootIceAt(currentTarget);
                        // Find a new target immediately
                        currentTarget = findNearestHostile();
                        if (currentTarget == null) {
                            isAimingAtTarget = false;
                        }
                    }
                }
            } else {
                currentTarget = null;
                isAimingAtTarget = false;
                
                // Smoothly rotate towards owner
                smoothRotateTowardsOwner(owner);
            }
        }
    }
    
    /**
     * Calculate angle difference between ghast's current facing and target.
     * Returns angle in degrees, 0 = perfectly aimed.
     */
    private float getAngleToTarget(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // atan2 gives the math angle from +X, and subtracting 90 turns it into yaw, so a target
        // straight along +Z gives 0 and one along +X gives −90.
        float targetAngle = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float currentAngle = this.method_36454();
        // The difference is wrapped into −180 to 180, so its sign gives the shorter turn
        // direction.
        return class_3532.method_15393(targetAngle - currentAngle);
    }
    
    /**
     * Smoothly rotate towards the target entity.
     */
    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        float targetAngle = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        
        float currentAngle = this.method_36454();
        // Turns by at most ROTATION_SPEED degrees per call, and every yaw setter and field below
        // gets the same value.
        float newAngle = rotateTowardsDegrees(currentAngle, targetAngle, ROTATION_SPEED);
        
        // Set rotation
        this.method_36456(newAngle);
        this.field_5982 = newAngle;
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
        this.method_5847(newAngle);
        this.field_6259 = newAngle;
        
        // Look at target
        this.method_5988().method_6226(target, 16.0f, 16.0f);
    }
    
    /**
     * Smoothly rotate towards owner's facing direction.
     */
    private void smoothRotateTowardsOwner(class_1309 owner) {
        float ownerYaw = owner.method_36454();
        float currentAngle = this.method_36454();
        // Eases back by 2 degrees per tick toward the owner's yaw; head yaw is not set here.
        float newAngle = rotateTowardsDegrees(currentAngle, ownerYaw, 2.0f);
        
        // Set rotation
        this.method_36456(newAngle);
        this.field_5982 = this.method_36454();
        this.method_5636(newAngle);
        this.field_6220 = newAngle;
    }
    
    /**
     * Rotate from current angle towards target angle by maxStep degrees.
     */
    private float rotateTowardsDegrees(float current, float target, float maxStep) {
        // From 170 toward −170, the wrapped delta is 20, not −340, so with maxStep 8 the result is
        // 178; the result is not wrapped again.
        float delta = class_3532.method_15393(target - current);
        if (delta > maxStep) delta = maxStep;
        else if (delta < -maxStep) delta = -maxStep;
        return current + delta;
    }
    
    /**
     * Find the nearest hostile mob within range of both ghast and owner.
     */
    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;
        
        // The box is centred on the owner's bounds, so a hostile outside it is never found, even
        // if it is close to the soul.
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
        
        // Return the closest one to the ghast
        return hostiles.stream()
            .min((a, b) -> Double.compare(this.method_5739(a), this.method_5739(b)))
            .orElse(null);
    }

    private void shootIceAt(class_1309 target) {
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;
        
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, this.getLevel()));
        
        // Spawn projectile from the mouth using actual rotation
        float yawRad = (float) Math.toRadians(this.method_36454());
        // The muzzle sits 0.4 blocks along the facing, using the same (−sin, cos) direction as
        // yaw, and 0.1 below the soul's half height.
        double mouthOffsetForward = 0.4; 
        double mouthOffsetDown = 0.1;
        
        class_243 mouthPos = new class_243(
            this.method_23317() - Math.sin(yawRad) * mouthOffsetForward,
            this.method_23318() + (this.method_17682() / 2.0) - mouthOffsetDown,
            this.method_23321() + Math.cos(yawRad) * mouthOffsetForward
        );

        // Predict target position (simple lead)
        class_243 targetPos = target.method_73189().method_1031(0, target.method_17682() / 2.0, 0);
        // Aims at the target's mid-height, led by its current velocity.
        class_243 targetVelocity = target.method_18798();
        
        double distance = mouthPos.method_1022(targetPos);
        // A target 6 blocks away gives 5 ticks of travel, and the aim leads by half that: 2.5
        // ticks of the target's current velocity.
        double travelTime = distance / SNOWBALL_SPEED;
        class_243 predictedPos = targetPos.method_1019(targetVelocity.method_1021(travelTime * 0.5)); // Damping prediction
        
        class_243 direction = predictedPos.method_1020(mouthPos).method_1029();

        // If the snowball cannot be created, no push, damage or slowness is applied, but the
        // sound, animation and cooldown below still are.
        class_1680 snowball = class_1299.field_6068.method_5883(serverLevel, class_3730.field_16471);
        if (snowball != null) {
            snowball.method_5814(mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350);
            
            snowball.method_18799(direction.method_1021(SNOWBALL_SPEED));
            
            serverLevel.method_8649(snowball);
            
            // Apply knockback to the target
            class_243 knockbackDir = target.method_73189().method_1020(this.method_73189()).method_1029();
            // Adds 0.5 along the soul-to-target direction plus 0.2 upward to the target's existing
            // motion, whether or not the snowball later hits.
            target.method_18799(target.method_18798().method_1019(knockbackDir.method_1021(0.5).method_1031(0, 0.2, 0)));
            
            // Deal damage to the target
            target.method_64419(this.method_48923().method_48815(this, this), 2.0f);

            int slownessDuration = SLOWNESS_DURATION_BY_LEVEL[level];
            int slownessAmplifier = SLOWNESS_AMPLIFIER_BY_LEVEL[level];
            // Level 1 gives 60 ticks at amplifier 0; level 5 uses the last table entries.
            target.method_6092(new class_1293(class_1294.field_5909, slownessDuration, slownessAmplifier));
            // From level 5 on, 200 more is added to the counter that method_32312 reads.
            if (level >= 5) target.method_32317(target.method_32312() + 200);
        }

        // Sound and Animation
        this.method_5783(class_3417.field_14745, 1.0f, 0.8f + (this.field_5974.method_43057() - 0.5f) * 0.2f);
        this.setShooting(true);
        this.shootingAnimationTicks = SHOOTING_ANIMATION_DURATION;
        // The cooldown starts at the shot, so at level 1 the next shot waits 70 ticks.
        this.attackCooldown = COOLDOWN_BY_LEVEL[level];
    }
    
    public boolean shouldAttack(class_1308 mob) {
        // Uses the same type test that findNearestHostile searches by.
        return mob instanceof class_1588;
    }
}
