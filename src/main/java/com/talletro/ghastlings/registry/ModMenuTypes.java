/*
 * Registers the Soul Smithing Table menu type as ghastlings:soul_smithing_table when this class is
 * first loaded. The type creates menus through SoulSmithingTableMenu's two-argument constructor.
 */
package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Registry for all custom menu types in the mod.
 */
public class ModMenuTypes {
    public static final class_3917<SoulSmithingTableMenu> SOUL_SMITHING_TABLE =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("ghastlings", "soul_smithing_table"),
                    new class_3917<>(SoulSmithingTableMenu::new, class_7701.field_40182)
            );

    /**
     * This only logs, but calling it loads the class, which runs the static registration above.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Registering menu types for ghastlings");
    }
}
