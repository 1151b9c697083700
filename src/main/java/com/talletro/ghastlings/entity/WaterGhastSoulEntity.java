package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.component.GhastSoulData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1937;
import net.minecraft.class_5134;

/**
 * Water Ghast Soul - Aquatic support
 * Every 5 seconds, while the owner is within 5 blocks, grants 10-second effects:
 * - L0-1: Water Breathing
 * - L2+: Dolphin's Grace while the owner is in water
 * - L3+: One more effect while the owner is in water
 * - L5: Haste I and one more effect while the owner is in water
 */
public class WaterGhastSoulEntity extends GhastSoulEntity {
    public WaterGhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void applyHealthForLevel() {
        float maxHealth = getMaxHealthForLevel(getLevel());
        this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        this.method_6033(maxHealth);
    }

    @Override
    public boolean method_6094() {
        // Can breathe underwater
        return true;
    }

    @Override
    public void method_5773() {
        // Parent tick runs first; effects are applied afterwards.
        super.method_5773();

        if (!this.method_73183().method_8608() && this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (owner == null) return;

            // Clamped to 1..5, so level 0 is treated as level 1.
            int level = Math.min(GhastSoulData.MAX_LEVEL, Math.max(1, getLevel()));

            // Every 5 seconds, support an owner who is nearby
            if (this.field_6012 % 100 == 0 && this.method_5739(owner) < 5.0) {
                // Base availability - aquatic support
                owner.method_6092(new class_1293(
                        class_1294.field_5923,
                        200,
                        0,
                        true,
                        false
                ));

                // L2+: Dolphin's Grace
                if (level >= 2 && owner.method_5799()) {
                    // Level 2 gives amplifier 0, level 3 gives 1, and levels 4–5 give 2.
                    int swiftSwimAmp = Math.min(level - 2, 2); // L2=0, L3=1, L4+=2
                    owner.method_6092(new class_1293(
                            class_1294.field_5900,
                            200,
                            swiftSwimAmp,
                            true,
                            false
                    ));
                }

                // L3+: additional water effect
                if (level >= 3 && owner.method_5799()) {
                    owner.method_6092(new class_1293(
                            class_1294.field_5925,
                            200,
                            0,
                            true,
                            false
                    ));
                }

                // L5: Haste I and one more effect
                if (level >= 5 && owner.method_5799()) {
                    owner.method_6092(new class_1293(
                            class_1294.field_5917,
                            200,
                            0,
                            true,
                            false
                    ));
                    owner.method_6092(new class_1293(
                            class_1294.field_5910,
                            200,
                            0,
                            true,
                            false
                    ));
                }
            }
        }
    }
}
