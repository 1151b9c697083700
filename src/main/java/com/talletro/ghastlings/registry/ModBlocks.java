package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.block.SoulSmithingTableBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Block registrations for Ghastlings mod.
 * Handles registering all blocks with the game.
 */
public class ModBlocks {
    
    // Soul Smithing Table
    private static final class_5321<class_2248> SOUL_SMITHING_TABLE_KEY = class_5321.method_29179(
        class_7924.field_41254,
        class_2960.method_60655("ghastlings", "soul_smithing_table")
    );
    
    /**
     * The same key is passed to the block settings and to the registry call. Both must name the
     * same key, so change them together.
     */
    public static final class_2248 SOUL_SMITHING_TABLE = class_2378.method_39197(
        class_7923.field_41175,
        SOUL_SMITHING_TABLE_KEY,
        new SoulSmithingTableBlock(class_4970.class_2251.method_9637()
            .method_63500(SOUL_SMITHING_TABLE_KEY)
            .method_31710(class_3620.field_16014)
            .method_9632(2.5F)
            .method_9626(class_2498.field_11547)
            .method_29292()
        )
    );
    
    /**
     * Initialize block registrations.
     * The static fields are registered when this class is loaded.
     */
    public static void initialize() {
        // This method only logs. Calling it loads the class, and loading runs the
        // SOUL_SMITHING_TABLE registration. Anything that reads the block before this has happened
        // triggers that registration itself.
        Ghastlings.LOGGER.info("Registering blocks for ghastlings");
    }
}
