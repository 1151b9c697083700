package com.talletro.ghastlings.item;

import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.registry.ModDataComponents;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

/**
 * Ghast Soul item.
 * Has a current health that can be damaged and healed.
 */
public class GhastSoulItem extends class_1792 {
    /**
     * Only the base getMaxHealth returns this. Subclasses that override it with a level-based max
     * ignore it.
     */
    public static final int MAX_HEALTH = 10; // Base max health

    public GhastSoulItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Gets the maximum health for this soul.
     * Base implementation returns MAX_HEALTH, but subclasses can override.
     */
    public int getMaxHealth(class_1799 stack) {
        return MAX_HEALTH;
    }

    /**
     * Gets the current health of this ghast soul.
     */
    public int getCurrentHealth(class_1799 stack) {
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        if (data == null) {
            return getMaxHealth(stack); // New souls start at max health
        }
        return data.currentHealth();
    }

    /**
     * Returns true if the soul is at full health.
     */
    public boolean isFullHealth(class_1799 stack) {
        // Uses >= so a stored health above the max still counts as full.
        return getCurrentHealth(stack) >= getMaxHealth(stack);
    }

    /**
     * Returns true if the soul is dead (0 hearts).
     */
    public boolean isDead(class_1799 stack) {
        return getCurrentHealth(stack) <= 0;
    }

    /**
     * Applies damage to the soul.
     */
    public void applyDamage(class_1799 stack, int damage) {
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        if (data == null) {
            // A stack with no soul data is damaged starting from GhastSoulData.DEFAULT, not from
            // getMaxHealth.
            data = GhastSoulData.DEFAULT;
        }
        GhastSoulData newData = data.takeDamage(damage);
        // takeDamage returns new data, and nothing changes on the stack until it is written back
        // here.
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, newData);
    }

    /**
     * Heals the soul by the specified amount.
     */
    public void heal(class_1799 stack, int amount) {
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        if (data == null) {
            data = GhastSoulData.DEFAULT;
        }
        // Passes this item's own max, so the heal cap follows a subclass's level-based value.
        GhastSoulData newData = data.heal(amount, getMaxHealth(stack));
        stack.method_57379(ModDataComponents.GHAST_SOUL_DATA, newData);
    }

    // ==================== DURABILITY BAR ====================

    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar shows only below max. Full or overfull souls hide it.
        return getCurrentHealth(stack) < getMaxHealth(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        int maxHealth = getMaxHealth(stack);
        int currentHealth = getCurrentHealth(stack);
        // Scales health to a width out of 13. For example, 5 of 10 health gives round(6.5) = 7.
        return Math.round(13.0f * currentHealth / maxHealth);
    }

    @Override
    public int method_31571(class_1799 stack) {
        int maxHealth = getMaxHealth(stack);
        int currentHealth = getCurrentHealth(stack);
        float ratio = (float) currentHealth / maxHealth;
        // Dividing by 3 keeps the first argument between 0 at no health and about 0.333 at full
        // health.
        return class_3532.method_15369(ratio / 3.0f, 1.0f, 1.0f);
    }
}
