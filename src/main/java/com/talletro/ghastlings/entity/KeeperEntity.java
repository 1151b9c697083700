package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.registry.ModItems;

import java.lang.reflect.Field;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Creeper-based mob that scatters soul fire once just before it explodes; placing fire at most
 * once per entity also suppresses the soul shard drop on death.
 */
public class KeeperEntity extends class_1548 {
    private int oldSwell = 0;
    private boolean soulFirePlaced = false;

    public KeeperEntity(class_1299<? extends class_1548> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void method_5773() {
        // Server only, and only until fire has been placed, so the scatter happens once even if
        // swelling stays high for several ticks.
        if (!this.method_73183().method_8608() && !soulFirePlaced) {
            // Check if it is about to explode (swell of 28 or more while swelling)
            int currentSwell = getSwelling();
            if (currentSwell >= 28 && this.method_7007() > 0) {
                // Set before placing so a failure inside placement cannot cause a second attempt.
                soulFirePlaced = true;
                placeSoulFire(this.method_24515());
            }
        }
        // Runs after the check so the fire is placed on the tick swelling reaches the threshold,
        // before the parent tick can advance further.
        super.method_5773();
    }

    private int getSwelling() {
        // This is a bit hacky - get swell from the parent class field via reflection
        try {
            // Looks up the field by its runtime name; if the lookup throws, the fallback below is
            // used.
            Field swellField = class_1548.class.getDeclaredField("field_7227");
            swellField.setAccessible(true);
            return swellField.getInt(this);
        } catch (Exception e) {
            // If reflection fails, just check if it's currently trying to explode
            return this.method_7007() > 0 ? 30 : 0;
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 damageSource, boolean recentlyHit) {
        super.method_6099(level, damageSource, recentlyHit);

        // 15% chance to drop soul_shard if no soul fire was placed
        if (!soulFirePlaced && this.field_5974.method_43057() < 0.15F) {
            class_1799 stack = new class_1799(ModItems.SOUL_SHARD, 1);
            class_1542 itemEntity = new class_1542(level, this.method_23317(), this.method_23318(), this.method_23321(), stack);
            level.method_8649(itemEntity);
        }
    }

    private void placeSoulFire(class_2338 center) {
        class_1937 level = this.method_73183();
        // One block wider when the condition holds: 9x9 columns instead of 7x7.
        int radius = this.method_61492() ? 4 : 3;
        
        // Scatter soul fire blocks around the center
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Not every position gets fire
                if (this.field_5974.method_43057() < 0.5F) {
                    class_2338 pos = center.method_10069(x, 0, z);
                    
                    // Check for valid placement (ground blocks, not in air)
                    for (int y = 3; y >= -3; y--) {
                        class_2338 checkPos = pos.method_10069(0, y, 0);
                        class_2680 below = level.method_8320(checkPos.method_10074());
                        class_2680 current = level.method_8320(checkPos);
                        
                        // Place on solid ground with air or replaceable block above
                        if (below.method_51367() && (current.method_26215() || current.method_45474())) {
                            // Flag 3 updates neighbours and sends the change to clients.
                            level.method_8652(checkPos, class_2246.field_22089.method_9564(), 3);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Always false, so this mob never reports being on fire.
     */
    public boolean method_5809() {
        return false;
    }
}
