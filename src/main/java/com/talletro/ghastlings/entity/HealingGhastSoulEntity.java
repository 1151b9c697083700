/*
 * Extends the ghast soul with a server-side healer. After the normal follow tick, it compares the
 * owner's health fraction with per-level start and stop thresholds, and heals when the owner is
 * below the start and the cooldown has run out. A heal is shrunk so it never lifts the owner past
 * the stop fraction. Each heal sets a per-level cooldown, shows particles and a sound, and raises
 * a synced healing flag for 20 ticks. setLevel resets both max and current health to the level's
 * value.
 */
package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5134;

/**
 * Healing Ghast Soul - Heals owner when HP is low.
 */
public class HealingGhastSoulEntity extends GhastSoulEntity {
    
    /**
     * All four tables are indexed directly by level, which the tick clamps to at least 1, so entry
     * 0 is never read.
     */
    private static final int[] COOLDOWN_BY_LEVEL = {240, 240, 220, 200, 180, 160};
    /**
     * Healing begins below the start fraction of the owner's max health and is capped at the stop
     * fraction; at every index, start is lower than stop.
     */
    private static final float[] HP_THRESHOLD_START_BY_LEVEL = {0.30f, 0.30f, 0.35f, 0.40f, 0.50f, 0.60f};
    private static final float[] HP_THRESHOLD_STOP_BY_LEVEL = {0.50f, 0.50f, 0.60f, 0.70f, 0.80f, 0.90f};
    private static final float[] HEAL_AMOUNT_BY_LEVEL = {1.0f, 1.0f, 1.5f, 2.0f, 2.5f, 4.0f};

    /**
     * Counts down by one per server tick while the owner is found; each heal sets it from
     * COOLDOWN_BY_LEVEL.
     */
    private int healCooldown = 0;
    private static final class_2940<Boolean> DATA_IS_HEALING =
            class_2945.method_12791(HealingGhastSoulEntity.class, class_2943.field_13323);

    /**
     * Set to 20 by performHeal and counted down in method_5773, which clears the synced flag when
     * it reaches 0.
     */
    private int healAnimationTicks = 0;
    private static final int HEAL_ANIMATION_DURATION = 20; // 1 second
    
    public HealingGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        // Level 2 gives 25; the base attribute is set first and current health is then filled to
        // it, so a level change also fully heals the soul.
        float maxHealth = getMaxHealthForLevel(this.getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registered with a default of false so the client can read isHealing from the synced
        // data.
        builder.method_56912(DATA_IS_HEALING, false);
    }

    public boolean isHealing() {
        return this.field_6011.method_12789(DATA_IS_HEALING);
    }

    private void setHealing(boolean healing) {
        this.field_6011.method_12778(DATA_IS_HEALING, healing);
    }
    
    @Override
    public void method_5773() {
        // Following runs first, so the particles and heal below use the position set this tick.
        super.method_5773();
        
        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            // Without an owner the method returns here, so the cooldown and the animation timer
            // pause.
            if (owner == null) return;

            // Decrease cooldown
            if (healCooldown > 0) {
                healCooldown--;
            }

            // Animation timer
            if (healAnimationTicks > 0) {
                healAnimationTicks--;
                if (healAnimationTicks == 0) {
                    setHealing(false);
                }
            }
            
            // Clamps again so the table lookups below never see a level under 1.
            int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, this.getLevel()));
            float hpThresholdStart = HP_THRESHOLD_START_BY_LEVEL[level];
            float hpThresholdStop = HP_THRESHOLD_STOP_BY_LEVEL[level];
            float healAmount = HEAL_AMOUNT_BY_LEVEL[level];
            int healCooldownTicks = COOLDOWN_BY_LEVEL[level];

            // Check owner's HP
            float currentHpPercent = owner.method_6032() / owner.method_6063();
            // Level 3 example: start 0.40, stop 0.70, amount 2. An owner at 7 of 20 is at 0.35 and
            // would be at 9 of 20, or 0.45, after the heal, so the full 2 is given.
            if (currentHpPercent < hpThresholdStart && this.healCooldown <= 0) {
                // Check if healing would overheal
                float hpAfterHeal = (owner.method_6032() + healAmount) / owner.method_6063();
                if (hpAfterHeal <= hpThresholdStop) {
                    performHeal(owner, healAmount, level, healCooldownTicks);
                } else if (currentHpPercent < hpThresholdStop) {
                    // Partial heal to max threshold
                    float healToLimit = (owner.method_6063() * hpThresholdStop) - owner.method_6032();
                    // Level 1 example: an owner at 0.5 of 2 is at 0.25. A full heal of 1 would
                    // reach 0.75, past the 0.50 stop, so only 2 × 0.50 − 0.5 = 0.5 is given.
                    if (healToLimit > 0) {
                        performHeal(owner, healToLimit, level, healCooldownTicks);
                    }
                }
            }
        }
    }

    private void performHeal(class_1309 owner, float amount, int level, int cooldownTicks) {
        // Heal the owner
        owner.method_6025(amount);

        // Apply status effects for higher levels
        if (level >= 5) {
            // From level 5 on, the owner also gets a 100-tick effect at amplifier 0, with the
            // ambient flag set and particles off.
            owner.method_6092(new class_1293(class_1294.field_5907, 100, 0, true, false));
        }

        // Visual effect: particles when healing
        if (this.method_73183() instanceof class_3218 serverLevel) {
            // Particles from soul to owner
            for (int i = 0; i < 10; i++) {
                // With a count of 0 the motion arguments are a velocity, aiming the particles a
                // tenth of the way toward the owner.
                double offsetX = (this.field_5974.method_43058() - 0.5) * 0.5;
                double offsetY = this.field_5974.method_43058() * 0.5;
                double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.5;
                serverLevel.method_65096(class_2398.field_11211,
                        this.method_23317() + offsetX, this.method_23318() + 0.5 + offsetY, this.method_23321() + offsetZ,
                        0, (owner.method_23317() - this.method_23317()) * 0.1, (owner.method_23318() - this.method_23318()) * 0.1, (owner.method_23321() - this.method_23321()) * 0.1, 0.1);
            }
            // Particles around owner
            for (int i = 0; i < 8; i++) {
                // Eight particles spawn at random spots up to half a block sideways and 1.5 blocks
                // up from the owner's feet, each with a small vertical spread.
                double offsetX = (this.field_5974.method_43058() - 0.5) * 1.0;
                double offsetY = this.field_5974.method_43058() * 1.5;
                double offsetZ = (this.field_5974.method_43058() - 0.5) * 1.0;
                serverLevel.method_65096(class_2398.field_11201,
                        owner.method_23317() + offsetX, owner.method_23318() + offsetY, owner.method_23321() + offsetZ,
                        1, 0, 0.1, 0, 0.05);
            }
        }

        // Sound effect
        this.method_5783(class_3417.field_14709, 0.3f, 1.5f + (this.field_5974.method_43057() - 0.5f) * 0.2f);

        // Set animation state
        this.setHealing(true);
        // The flag stays up until method_5773 counts these ticks down to 0; the cooldown set next
        // blocks another heal for the level's tick count.
        this.healAnimationTicks = HEAL_ANIMATION_DURATION;

        // Reset cooldown
        this.healCooldown = cooldownTicks;
    }

    @Override
    protected boolean shouldLockRotationToOwner() {
        return true;
    }
}
