/*
 * Registers one creative inventory tab under the id ghastlings:ghastlings. Its title comes from
 * the itemGroup.ghastlings translation key and its icon is a Soul Vessel stack. The entries lambda
 * adds 24 entries, and the order of its calls is the order they appear in the tab.
 */
package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModCreativeTab {
    
    public static final class_1761 GHASTLINGS_TAB = class_2378.method_10230(
        class_7923.field_44687,
        class_2960.method_60655("ghastlings", "ghastlings"),
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.ghastlings"))
            .method_47320(() -> new class_1799(ModItems.SOUL_VESSEL))
            .method_47317((itemDisplayParameters, output) -> {
                // Utility
                output.method_45421(ModBlocks.SOUL_SMITHING_TABLE);
                output.method_45421(ModItems.SOUL_VESSEL);
                
                // Soul Currency & Essence
                output.method_45421(ModItems.SOUL_CRYSTAL);
                output.method_45421(ModItems.SOUL_SHARD);
                output.method_45421(ModItems.SOUL_ESSENCE);
                
                // Elemental Essences
                output.method_45421(ModItems.FIRE_ESSENCE);
                output.method_45421(ModItems.WATER_ESSENCE);
                output.method_45421(ModItems.LIGHTNING_ESSENCE);
                output.method_45421(ModItems.ICE_ESSENCE);
                output.method_45421(ModItems.WIND_ESSENCE);
                
                // Magic Essences
                output.method_45421(ModItems.POISON_ESSENCE);
                output.method_45421(ModItems.HEALING_ESSENCE);
                output.method_45421(ModItems.WITHER_ESSENCE);
                output.method_45421(ModItems.ENDER_ESSENCE);
                
                // Companion Souls
                output.method_45421(ModItems.GHAST_SOUL);
                output.method_45421(ModItems.FIRE_GHAST_SOUL);
                output.method_45421(ModItems.WATER_GHAST_SOUL);
                output.method_45421(ModItems.LIGHTNING_GHAST_SOUL);
                output.method_45421(ModItems.ICE_GHAST_SOUL);
                output.method_45421(ModItems.WIND_GHAST_SOUL);
                output.method_45421(ModItems.POISON_GHAST_SOUL);
                output.method_45421(ModItems.HEALING_GHAST_SOUL);
                output.method_45421(ModItems.WITHER_GHAST_SOUL);
                output.method_45421(ModItems.ENDER_GHAST_SOUL);
            })
            .method_47324()
    );
    
    /**
     * Holds no registration logic of its own. Calling it matters because the first access to this
     * class runs the static initializer, and that initializer is what registers GHASTLINGS_TAB.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Registering creative tabs for ghastlings");
    }
}
