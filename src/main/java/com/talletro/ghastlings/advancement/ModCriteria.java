package com.talletro.ghastlings.advancement;

import com.talletro.ghastlings.Ghastlings;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Handles triggering custom advancements for ghast companions
 * by granting them directly via the player's advancement tracker.
 */
public class ModCriteria {
    
    /**
     * Resolves to ghastlings:soul_bound, the advancement looked up by id in triggerSoulBound.
     */
    public static final class_2960 SOUL_BOUND_ID = class_2960.method_60655(Ghastlings.MOD_ID, "soul_bound");
    
    /**
     * Only logs. No criterion is registered here, because triggerSoulBound grants the advancement
     * by id instead.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Registering custom criteria for ghastlings");
    }
    
    /**
     * Triggers the Soul Bound advancement for a player.
     * Uses the player's advancement tracker to grant the advancement directly.
     */
    public static void triggerSoulBound(class_3222 player) {
        try {
            var server = player.method_51469().method_8503();
            if (server == null) return;
            
            // Look up the advancement via the server's advancement loader
            var advancement = server.method_3851().method_12896(SOUL_BOUND_ID);
            // When no advancement with this id is loaded, the call returns without granting
            // anything and without a log line.
            if (advancement != null) {
                // Get the player's advancement tracker and grant
                var tracker = player.method_14236();
                // "equip_companion" must be a criterion name declared in the soul_bound
                // advancement.
                tracker.method_12878(advancement, "equip_companion");
                Ghastlings.LOGGER.info("Granted Soul Bound advancement to {}", player.method_5477().getString());
            }
        } catch (Exception e) {
            // Every failure is caught here, so callers never see an exception from granting.
            Ghastlings.LOGGER.warn("Could not grant Soul Bound advancement: {}", e.getMessage());
        }
    }
}
