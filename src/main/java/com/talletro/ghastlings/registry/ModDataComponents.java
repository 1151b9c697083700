package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.component.GhastSoulData;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Data component registrations for Ghastlings mod.
 * Components are used to attach custom data to ItemStacks.
 */
public class ModDataComponents {
    
    // Ghast Soul custom data component
    public static final class_9331<GhastSoulData> GHAST_SOUL_DATA = class_2378.method_10230(
        class_7923.field_49658,
        class_2960.method_60655("ghastlings", "ghast_soul_data"),
        class_9331.<GhastSoulData>method_57873()
                .method_57881(GhastSoulData.CODEC)
                .method_57880()
    );
    
    /**
     * Initialize data component registrations.
     * The static fields are registered when this class is loaded.
     */
    public static void initialize() {
        // Calling this loads the class and registers the component. Item data is read back through
        // GhastSoulData.CODEC, so changing that codec changes how existing data is read.
        Ghastlings.LOGGER.info("Registering data components for ghastlings");
    }
}
