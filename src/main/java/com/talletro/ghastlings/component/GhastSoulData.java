package com.talletro.ghastlings.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Data component that stores Ghast Soul level data for all soul items
 * (base soul, powered souls, and custom souls).
 * Each instance of the item in the inventory has its own level and health.
 * Uses a record for clean, immutable data.
 */
public record GhastSoulData(int level, int currentHealth) {

    /**
     * Levels run from 1 to MAX_LEVEL; withLevel and the codec clamp into that range, but the
     * record constructor and the factories do not.
     */
    public static final int MAX_LEVEL = 5;

    /**
     * Base soul health (without level bonus).
     */
    public static final int BASE_SOUL_HEALTH = 10;

    /**
     * Base souls keep a flat health of BASE_SOUL_HEALTH at every level, unlike powered souls.
     */
    public static final GhastSoulData DEFAULT = new GhastSoulData(1, BASE_SOUL_HEALTH);

    /**
     * Level 1 powered soul starts at 15 + 5 = 20 health.
     */
    public static final GhastSoulData DEFAULT_POWERED = new GhastSoulData(1, getMaxHealthForPoweredSoul(1));

    /**
     * Calculates the maximum health for a powered Ghast Soul based on its level.
     * Powered souls get a bonus: base 15 + 5 * level
     *
     * @param level The soul level (1-5)
     * @return The maximum health for that level
     */
    public static int getMaxHealthForPoweredSoul(int level) {
        // Not clamped, so a level outside 1-5 gives a value off the 20-40 scale, e.g. level 0
        // gives 15.
        return 15 + (level * 5); // Level 1: 20, Level 5: 40
    }

    /**
     * Creates a new GhastSoulData with full health for base Ghast Soul at the specified level.
     */
    public static GhastSoulData createFullHealthBase(int level) {
        return new GhastSoulData(level, BASE_SOUL_HEALTH);
    }

    /**
     * Creates a new GhastSoulData with full health for a specific powered soul level.
     */
    public static GhastSoulData createFullHealthPowered(int level) {
        return new GhastSoulData(level, getMaxHealthForPoweredSoul(level));
    }

    // ===== Immutable operations =====

    /**
     * Returns a new GhastSoulData with the specified level.
     */
    public GhastSoulData withLevel(int newLevel) {
        // Clamps into 1..MAX_LEVEL, e.g. 0 becomes 1 and 9 becomes 5; health is kept as is, so it
        // may exceed the new level's maximum.
        int clampedLevel = Math.max(1, Math.min(MAX_LEVEL, newLevel));
        return new GhastSoulData(clampedLevel, this.currentHealth);
    }

    /**
     * Returns a new GhastSoulData with the specified health.
     */
    public GhastSoulData withHealth(int newHealth) {
        // Only the lower bound is enforced; health above the maximum is kept.
        return new GhastSoulData(this.level, Math.max(0, newHealth));
    }

    /**
     * Returns a new GhastSoulData with damage taken (health reduced).
     */
    public GhastSoulData takeDamage(int damage) {
        // Floors at 0, so overkill damage lands on 0 and isDead turns true; a negative damage
        // raises health without a cap.
        return new GhastSoulData(this.level, Math.max(0, this.currentHealth - damage));
    }

    /**
     * Returns a new GhastSoulData with healing applied (capped at maxHealth).
     */
    public GhastSoulData heal(int amount, int maxHealth) {
        // The cap comes from the caller, since base and powered souls have different maxima;
        // current health already above maxHealth is pulled down to it.
        return new GhastSoulData(this.level, Math.min(maxHealth, this.currentHealth + amount));
    }

    /**
     * Returns a new GhastSoulData with level up and health set to the powered maximum for the new level.
     */
    public GhastSoulData levelUp() {
        // At max level the same instance is returned and health is not refilled.
        if (this.level >= MAX_LEVEL) {
            return this; // Already at max level
        }
        int newLevel = this.level + 1;
        // Health jumps to the powered maximum of the new level, e.g. level 2 to 3 sets health to
        // 30, even for a base soul.
        return new GhastSoulData(newLevel, getMaxHealthForPoweredSoul(newLevel));
    }

    /**
     * Returns a new GhastSoulData with level up and full heal for powered soul.
     */
    public GhastSoulData levelUpPowered() {
        // Same result as levelUp: at max level nothing changes.
        if (this.level >= MAX_LEVEL) {
            return this; // Already at max level
        }
        int newLevel = this.level + 1;
        return new GhastSoulData(newLevel, getMaxHealthForPoweredSoul(newLevel));
    }

    // ===== State checks =====

    public boolean canLevelUp() {
        // True for levels 1-4 only.
        return this.level < MAX_LEVEL;
    }

    public boolean isFullHealth(int maxHealth) {
        // Uses >= so health above the given maximum also counts as full.
        return this.currentHealth >= maxHealth;
    }

    public boolean isDead() {
        // Uses <= so any non-positive health counts as dead.
        return this.currentHealth <= 0;
    }

    // ===== Codec for persistence =====

    public static final Codec<GhastSoulData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("level").forGetter(GhastSoulData::level),
                    Codec.INT.fieldOf("currentHealth").forGetter(GhastSoulData::currentHealth)
            ).apply(instance, (lvl, health) -> new GhastSoulData(
                    Math.max(1, Math.min(MAX_LEVEL, lvl)),
                    Math.max(0, health)
            ))
    );
}
