/*
 * Ender soul companion that, while tamed and with an owner, targets the nearest hostile mob in
 * sight within 12 blocks and fires shulker bullets at it on a level-based cooldown. Its tick runs
 * in two server-side passes around the parent tick. The first pass counts down the cooldown and
 * picks or drops a target. The second turns toward the target and shoots, or turns toward the
 * owner's facing. Shots add levitation from level 3 and a chance of moving the target from level
 * 5, and separately the owner's falls are slowed when the owner is close by.
 */
package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1588;
import net.minecraft.class_1678;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public class EnderGhastSoulEntity extends GhastSoulEntity {

    /**
     * Indexed by the level clamped to 1..MAX_LEVEL, so entry 0 is never read; level 4 waits 100
     * ticks between shots and level 5 waits 80.
     */
    private static final int[] COOLDOWN_BY_LEVEL = {120, 120, 115, 110, 100, 80};
    private static final double DETECTION_RANGE = 12.0;
    private int attackCooldown = 0;
    private class_1309 currentTarget = null;
    private boolean isAimingAtTarget = false;

    public EnderGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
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
                
                // A target is only sought once the cooldown is over; one found here is checked for
                // life and range just below, in the same tick.
                if (currentTarget == null && attackCooldown <= 0) {
                    currentTarget = findNearestHostile();
                    if (currentTarget != null) {
                        isAimingAtTarget = true;
                    }
                }
                
                if (currentTarget != null) {
                    if (!currentTarget.method_5805() || this.method_5739(currentTarget) > DETECTION_RANGE) {
                        currentTarget = null;
                        isAimingAtTarget = false;
                    }
                }
            }
        }
        
        super.method_5773();
        
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Once a second, slow the owner's fall while they drop close by
            if (this.field_6012 % 20 == 0) {
                // Falling means a downward speed past -0.1. The 40-tick effect is renewed every 20
                // ticks, so it does not lapse while the owner keeps falling.
                if (this.method_5739(owner) < 5.0 && owner.method_18798().field_1351 < -0.1) {
                    owner.method_6092(new class_1293(class_1294.field_5906, 40, 0, true, false));
                }
            }

            if (currentTarget != null && isAimingAtTarget) {
                smoothRotateTowards(currentTarget);
                
                // There is no facing check here: it fires as soon as the cooldown is over and the
                // target is in sight.
                if (attackCooldown <= 0 && this.method_6057(currentTarget)) {
                    shootShulkerBullet(currentTarget);
                }
            } else {
                smoothRotateTowardsOwner(owner);
            }
        }
    }

    private void shootShulkerBullet(class_1309 target) {
        int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, getLevel()));
        
        try {
            class_1678 bullet = new class_1678(
                this.method_73183(), this, target, class_2350.class_2351.field_11052
            );
            
            bullet.method_5814(this.method_23317(), this.method_23318() + 0.5, this.method_23321());
            this.method_73183().method_8649(bullet);
            
            this.method_5783(class_3417.field_15000, 1.0F, 1.0F);
            
            // Specialized Ender Ghast effects based on level
            if (level >= 3) {
                // Levitation at higher levels
                target.method_6092(new class_1293(class_1294.field_5902, 40, 0, true, false));
            }
            if (level >= 5) {
                // Possible teleportation at level 5
                if (this.field_5974.method_43057() < 0.2f) {
                    // Each offset is (r - 0.5) * 10 for r in [0, 1), so it falls between -5 and 5;
                    // r = 0.8 moves the target 3 along that axis, and its height is kept.
                    double offsetX = (this.field_5974.method_43058() - 0.5) * 10;
                    double offsetZ = (this.field_5974.method_43058() - 0.5) * 10;
                    target.method_5859(target.method_23317() + offsetX, target.method_23318(), target.method_23321() + offsetZ);
                }
            }
            
            // Set only once the shot has gone through; if anything above throws, the cooldown
            // stays at zero and the shot is tried again next tick.
            attackCooldown = COOLDOWN_BY_LEVEL[level];
        } catch (Throwable e) {
            // Failures while shooting are ignored
        }
    }

    private void smoothRotateTowards(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // atan2 gives the angle from the +X axis, and subtracting 90 turns it into a yaw where 0
        // faces +Z. A target straight along +Z gives atan2 = 90 and a yaw of 0.
        float targetAngle = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        this.method_36456(rotateTowardsDegrees(this.method_36454(), targetAngle, 8.0f));
    }

    private void smoothRotateTowardsOwner(class_1309 owner) {
        this.method_36456(rotateTowardsDegrees(this.method_36454(), owner.method_36454(), 2.0f));
    }

    private float rotateTowardsDegrees(float current, float target, float maxStep) {
        // The difference is wrapped into -180..180 so the turn takes the short way: current 170
        // and target -170 give 20, capped to a step of 8, which gives 178.
        float delta = class_3532.method_15393(target - current);
        if (delta > maxStep) delta = maxStep;
        if (delta < -maxStep) delta = -maxStep;
        return current + delta;
    }

    private class_1309 findNearestHostile() {
        class_1309 owner = this.method_35057();
        if (owner == null) return null;

        // The box is the owner's bounding box grown by 12 on every side, while the filter measures
        // from the companion, so a mob must be near both.
        class_238 searchBox = owner.method_5829().method_1014(DETECTION_RANGE);
        List<class_1588> hostiles = this.method_73183().method_8390(
            class_1588.class, 
            searchBox, 
            // Only a mob in sight is taken, so one behind a wall never holds the aim
            m -> m.method_5805() && this.method_5739(m) <= DETECTION_RANGE && this.method_6057(m)
        );

        return hostiles.stream()
            .min((a, b) -> Double.compare(this.method_5739(a), this.method_5739(b)))
            .orElse(null);
    }
}
