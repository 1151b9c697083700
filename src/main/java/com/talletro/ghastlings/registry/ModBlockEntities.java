package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.block.SoulSmithingTableBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Block entity type registrations for Ghastlings mod.
 * Handles registering all block entities with the game.
 */
public class ModBlockEntities {
    
    // Soul Smithing Table Block Entity
    public static final class_2591<SoulSmithingTableBlockEntity> SOUL_SMITHING_TABLE =
        class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("ghastlings", "soul_smithing_table"),
            FabricBlockEntityTypeBuilder.create(
                SoulSmithingTableBlockEntity::new,
                new class_2248[]{ModBlocks.SOUL_SMITHING_TABLE}
            ).build()
        );
    
    /**
     * Initialize block entity registrations.
     * The static fields are registered when this class is loaded.
     */
    public static void initialize() {
        // This method only logs. Calling it forces the class to load, which runs the static
        // registration above. Loading this class also initializes ModBlocks through the block
        // reference, so the block exists before this type is built.
        Ghastlings.LOGGER.info("Registering block entities for ghastlings");
    }
}
