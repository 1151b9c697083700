/*
 * Registers the mod's items into a game registry as a side effect of loading this class. Each
 * public field pairs a key, built from "ghastlings" and a path string, with an item instance whose
 * builder receives that same key. Java runs static initializers in textual order, so each register
 * call happens exactly once, the first time the class is initialized. initialize() only logs, and
 * calling it is what forces that initialization. Reading ModDataComponents and ModBlocks fields
 * inside these initializers also initializes those classes first if they have not been yet.
 */
package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.item.EnderEssenceItem;
import com.talletro.ghastlings.item.EnderGhastSoulItem;
import com.talletro.ghastlings.item.FireEssenceItem;
import com.talletro.ghastlings.item.FireGhastSoulItem;
import com.talletro.ghastlings.item.GhastSoulItem;
import com.talletro.ghastlings.item.HealingEssenceItem;
import com.talletro.ghastlings.item.HealingGhastSoulItem;
import com.talletro.ghastlings.item.IceEssenceItem;
import com.talletro.ghastlings.item.IceGhastSoulItem;
import com.talletro.ghastlings.item.LightningEssenceItem;
import com.talletro.ghastlings.item.LightningGhastSoulItem;
import com.talletro.ghastlings.item.PoisonEssenceItem;
import com.talletro.ghastlings.item.PoisonGhastSoulItem;
import com.talletro.ghastlings.item.SoulCrystalItem;
import com.talletro.ghastlings.item.SoulEssenceItem;
import com.talletro.ghastlings.item.SoulShardItem;
import com.talletro.ghastlings.item.SoulVesselItem;
import com.talletro.ghastlings.item.WaterEssenceItem;
import com.talletro.ghastlings.item.WaterGhastSoulItem;
import com.talletro.ghastlings.item.WindEssenceItem;
import com.talletro.ghastlings.item.WindGhastSoulItem;
import com.talletro.ghastlings.item.WitherEssenceItem;
import com.talletro.ghastlings.item.WitherGhastSoulItem;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Holds 24 keys and 24 registered item fields. Items are one stackless base soul, nine elemental
 * souls each paired with an essence, and five soul-related extras. No instances are created; all
 * state is static and final.
 */
public class ModItems {
    /**
     * Keys are grouped here ahead of their items because a static initializer may not read a
     * static field declared below it by simple name. For example, WATER_GHAST_SOUL_KEY is declared
     * here but first read by the item field much further down. Each path string must be unique in
     * the registry and must match the item's resource files, which are looked up by the same pair.
     */
    private static final class_5321<class_1792> GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "ghast_soul"));
    private static final class_5321<class_1792> FIRE_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "fire_essence"));
    private static final class_5321<class_1792> SOUL_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "soul_essence"));
    private static final class_5321<class_1792> SOUL_CRYSTAL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "soul_crystal"));
    private static final class_5321<class_1792> SOUL_VESSEL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "soul_vessel"));
    private static final class_5321<class_1792> WATER_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "water_essence"));
    private static final class_5321<class_1792> WATER_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "water_ghast_soul"));
    private static final class_5321<class_1792> WITHER_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "wither_essence"));
    private static final class_5321<class_1792> WITHER_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "wither_ghast_soul"));

    /**
     * The ender key pair sits apart from the other keys but follows the same rule: declared before
     * ENDER_GHAST_SOUL and ENDER_ESSENCE read it further down.
     */
    private static final class_5321<class_1792> ENDER_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "ender_essence"));
    private static final class_5321<class_1792> ENDER_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "ender_ghast_soul"));

    /**
     * The base soul is the only soul seeded with GhastSoulData.DEFAULT; every elemental soul below
     * gets DEFAULT_POWERED instead. The value 1 passed to method_7889 is shared by all ten soul
     * items. Because ModDataComponents.GHAST_SOUL_DATA is read here, that class is initialized
     * before this line finishes if it was not already.
     */
    public static final class_1792 GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, GHAST_SOUL_KEY, new GhastSoulItem(new class_1792.class_1793().method_63686(GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8906).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT)));

    private static final class_5321<class_1792> FIRE_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "fire_ghast_soul"));
    /**
     * From here on each element follows one pattern: the key, then the soul, then the essence. The
     * soul carries the GHAST_SOUL_DATA component seeded with DEFAULT_POWERED. The essence has no
     * data component. Fire, lightning, healing, wind, ice and poison all use the rarity constant
     * field_8904.
     */
    public static final class_1792 FIRE_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, FIRE_GHAST_SOUL_KEY, new FireGhastSoulItem(new class_1792.class_1793().method_63686(FIRE_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    /**
     * Essences for fire, lightning, healing, wind, ice and poison pass 1 to method_7889. Water,
     * wither and ender essences pass 64, so the two essence groups are configured differently.
     */
    public static final class_1792 FIRE_ESSENCE = class_2378.method_39197(class_7923.field_41178, FIRE_ESSENCE_KEY, new FireEssenceItem(new class_1792.class_1793().method_63686(FIRE_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    private static final class_5321<class_1792> LIGHTNING_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "lightning_ghast_soul"));
    public static final class_1792 LIGHTNING_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, LIGHTNING_GHAST_SOUL_KEY, new LightningGhastSoulItem(new class_1792.class_1793().method_63686(LIGHTNING_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    private static final class_5321<class_1792> LIGHTNING_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "lightning_essence"));
    public static final class_1792 LIGHTNING_ESSENCE = class_2378.method_39197(class_7923.field_41178, LIGHTNING_ESSENCE_KEY, new LightningEssenceItem(new class_1792.class_1793().method_63686(LIGHTNING_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    private static final class_5321<class_1792> HEALING_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "healing_ghast_soul"));
    public static final class_1792 HEALING_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, HEALING_GHAST_SOUL_KEY, new HealingGhastSoulItem(new class_1792.class_1793().method_63686(HEALING_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    private static final class_5321<class_1792> HEALING_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "healing_essence"));
    public static final class_1792 HEALING_ESSENCE = class_2378.method_39197(class_7923.field_41178, HEALING_ESSENCE_KEY, new HealingEssenceItem(new class_1792.class_1793().method_63686(HEALING_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    private static final class_5321<class_1792> WIND_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "wind_ghast_soul"));
    public static final class_1792 WIND_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, WIND_GHAST_SOUL_KEY, new WindGhastSoulItem(new class_1792.class_1793().method_63686(WIND_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    private static final class_5321<class_1792> WIND_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "wind_essence"));
    public static final class_1792 WIND_ESSENCE = class_2378.method_39197(class_7923.field_41178, WIND_ESSENCE_KEY, new WindEssenceItem(new class_1792.class_1793().method_63686(WIND_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    private static final class_5321<class_1792> ICE_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "ice_ghast_soul"));
    public static final class_1792 ICE_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, ICE_GHAST_SOUL_KEY, new IceGhastSoulItem(new class_1792.class_1793().method_63686(ICE_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    private static final class_5321<class_1792> ICE_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "ice_essence"));
    public static final class_1792 ICE_ESSENCE = class_2378.method_39197(class_7923.field_41178, ICE_ESSENCE_KEY, new IceEssenceItem(new class_1792.class_1793().method_63686(ICE_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    private static final class_5321<class_1792> POISON_GHAST_SOUL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "poison_ghast_soul"));
    public static final class_1792 POISON_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, POISON_GHAST_SOUL_KEY, new PoisonGhastSoulItem(new class_1792.class_1793().method_63686(POISON_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8904).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    private static final class_5321<class_1792> POISON_ESSENCE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "poison_essence"));
    public static final class_1792 POISON_ESSENCE = class_2378.method_39197(class_7923.field_41178, POISON_ESSENCE_KEY, new PoisonEssenceItem(new class_1792.class_1793().method_63686(POISON_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

    /**
     * Water, wither and ender souls use the rarity constant field_8903 rather than field_8904,
     * while keeping the same DEFAULT_POWERED seed as the other elemental souls. Their keys were
     * declared near the top of the class, not beside these fields.
     */
    public static final class_1792 WATER_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, WATER_GHAST_SOUL_KEY, new WaterGhastSoulItem(new class_1792.class_1793().method_63686(WATER_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8903).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    /**
     * Unlike the fire through poison essences, this essence passes 64 to method_7889. Wither and
     * ender essences below do the same.
     */
    public static final class_1792 WATER_ESSENCE = class_2378.method_39197(class_7923.field_41178, WATER_ESSENCE_KEY, new WaterEssenceItem(new class_1792.class_1793().method_63686(WATER_ESSENCE_KEY).method_7889(64).method_7894(class_1814.field_8903)));

    public static final class_1792 WITHER_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, WITHER_GHAST_SOUL_KEY, new WitherGhastSoulItem(new class_1792.class_1793().method_63686(WITHER_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8903).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    public static final class_1792 WITHER_ESSENCE = class_2378.method_39197(class_7923.field_41178, WITHER_ESSENCE_KEY, new WitherEssenceItem(new class_1792.class_1793().method_63686(WITHER_ESSENCE_KEY).method_7889(64).method_7894(class_1814.field_8903)));

    public static final class_1792 ENDER_GHAST_SOUL = class_2378.method_39197(class_7923.field_41178, ENDER_GHAST_SOUL_KEY, new EnderGhastSoulItem(new class_1792.class_1793().method_63686(ENDER_GHAST_SOUL_KEY).method_7889(1).method_7894(class_1814.field_8903).method_57349(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT_POWERED)));
    public static final class_1792 ENDER_ESSENCE = class_2378.method_39197(class_7923.field_41178, ENDER_ESSENCE_KEY, new EnderEssenceItem(new class_1792.class_1793().method_63686(ENDER_ESSENCE_KEY).method_7889(64).method_7894(class_1814.field_8903)));

    /**
     * Soul essence is set apart from the elemental essences. It uses rarity field_8907, passes 1
     * to method_7889, and carries no data component.
     */
    public static final class_1792 SOUL_ESSENCE = class_2378.method_39197(class_7923.field_41178, SOUL_ESSENCE_KEY, new SoulEssenceItem(new class_1792.class_1793().method_63686(SOUL_ESSENCE_KEY).method_7889(1).method_7894(class_1814.field_8907)));
    /**
     * No method_7894 call is made here, so the soul crystal keeps whatever rarity the builder
     * starts with. It passes 64 to method_7889.
     */
    public static final class_1792 SOUL_CRYSTAL = class_2378.method_39197(class_7923.field_41178, SOUL_CRYSTAL_KEY, new SoulCrystalItem(new class_1792.class_1793().method_63686(SOUL_CRYSTAL_KEY).method_7889(64)));
    /**
     * The vessel is the only item passing 16 to method_7889. It shares rarity field_8907 with soul
     * essence.
     */
    public static final class_1792 SOUL_VESSEL = class_2378.method_39197(class_7923.field_41178, SOUL_VESSEL_KEY, new SoulVesselItem(new class_1792.class_1793().method_63686(SOUL_VESSEL_KEY).method_7889(16).method_7894(class_1814.field_8907)));

    /**
     * This key and the next one are declared right beside their items, which is allowed because
     * each still comes before the line that reads it.
     */
    private static final class_5321<class_1792> SOUL_SHARD_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "soul_shard"));
    /**
     * The shard is configured like the soul crystal: 64 to method_7889 and no rarity call.
     */
    public static final class_1792 SOUL_SHARD = class_2378.method_39197(class_7923.field_41178, SOUL_SHARD_KEY, new SoulShardItem(new class_1792.class_1793().method_63686(SOUL_SHARD_KEY).method_7889(64)));
    private static final class_5321<class_1792> SOUL_SMITHING_TABLE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("ghastlings", "soul_smithing_table"));
    /**
     * The only item not built from a dedicated item class. It wraps ModBlocks.SOUL_SMITHING_TABLE
     * in a class_1747, so reading that field initializes ModBlocks first if it has not been
     * already. The builder gets only the key, with no stack size or rarity call.
     */
    public static final class_1792 SOUL_SMITHING_TABLE = class_2378.method_39197(class_7923.field_41178, SOUL_SMITHING_TABLE_KEY, new class_1747(ModBlocks.SOUL_SMITHING_TABLE, new class_1792.class_1793().method_63686(SOUL_SMITHING_TABLE_KEY)));

    /**
     * Ensures that custom Items are initiated and registered.
     */
    public static void initialize() {
        // The log line is the whole body. The registrations above run when the JVM first
        // initializes ModItems, which invoking this static method triggers. A second call only
        // logs again and registers nothing.
        Ghastlings.LOGGER.info("Registering items for ghastlings");
    }

}
