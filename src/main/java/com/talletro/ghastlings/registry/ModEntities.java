/*
 * Builds and registers eleven entity types under the "ghastlings" namespace, then attaches default
 * attributes to each one. Each type has three parts: a private registry key, a private build
 * method that configures a builder and finishes it by reflection, and a public static field whose
 * initializer passes the key and the built type to class_2378.method_39197 on
 * class_7923.field_41177. All building and registering happens in the class's static initializer,
 * following the textual order of the fields, so the keys must stay declared above the public
 * fields that read them. Calling initialize() triggers that initializer first and only then
 * registers attributes, so every public field is set before any attribute call reads it.
 */
package com.talletro.ghastlings.registry;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.entity.EnderGhastSoulEntity;
import com.talletro.ghastlings.entity.FireGhastSoulEntity;
import com.talletro.ghastlings.entity.GhastSoulEntity;
import com.talletro.ghastlings.entity.HealingGhastSoulEntity;
import com.talletro.ghastlings.entity.IceGhastSoulEntity;
import com.talletro.ghastlings.entity.KeeperEntity;
import com.talletro.ghastlings.entity.LightningGhastSoulEntity;
import com.talletro.ghastlings.entity.PoisonGhastSoulEntity;
import com.talletro.ghastlings.entity.WaterGhastSoulEntity;
import com.talletro.ghastlings.entity.WindGhastSoulEntity;
import com.talletro.ghastlings.entity.WitherGhastSoulEntity;

import java.lang.reflect.Method;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1548;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Holds only static state. Nothing here creates an instance, and each field is assigned once,
 * during class initialization.
 */
public class ModEntities {

    /**
     * Every key combines class_7924.field_41266 with a "ghastlings" identifier. The keys sit above
     * all public type fields because a static final field of object type reads as null until its
     * own initializer has run, and the build methods called from those later initializers read
     * these keys.
     */
    private static final class_5321<class_1299<?>> GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "ghast_soul")
            );

    /**
     * Each key's path is its field name in lower case without the _KEY suffix. For example,
     * FIRE_GHAST_SOUL_KEY uses "fire_ghast_soul". The same key object goes both to method_5905 in
     * the build method and to method_39197 at registration.
     */
    private static final class_5321<class_1299<?>> FIRE_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "fire_ghast_soul")
            );

    /**
     * This is the only key whose type is not a ghast soul; its build method below passes different
     * builder arguments.
     */
    private static final class_5321<class_1299<?>> KEEPER_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "keeper")
            );

    private static final class_5321<class_1299<?>> LIGHTNING_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "lightning_ghast_soul")
            );

    private static final class_5321<class_1299<?>> HEALING_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "healing_ghast_soul")
            );

    private static final class_5321<class_1299<?>> WIND_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "wind_ghast_soul")
            );

    private static final class_5321<class_1299<?>> ICE_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "ice_ghast_soul")
            );

    private static final class_5321<class_1299<?>> WATER_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "water_ghast_soul")
            );

    private static final class_5321<class_1299<?>> WITHER_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "wither_ghast_soul")
            );

    private static final class_5321<class_1299<?>> ENDER_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "ender_ghast_soul")
            );

    /**
     * This is the last key declared. POISON_GHAST_SOUL, the last public field initialized, reads
     * it, so every key is set before the first registration starts.
     */
    private static final class_5321<class_1299<?>> POISON_GHAST_SOUL_KEY =
            class_5321.method_29179(
                    class_7924.field_41266,
                    class_2960.method_60655("ghastlings", "poison_ghast_soul")
            );


    /**
     * Every build method follows the same pattern. It tries the builder's build that takes a key,
     * under its runtime name method_5905, first, then falls back to the no-argument "build". This
     * lets one binary work against either builder signature.
     */
    private static class_1299<WaterGhastSoulEntity> buildWaterGhastSoulType() {
        // The ten ghast-soul builders each repeat the same arguments: class_1311.field_6294, 0.6f,
        // 0.6f and 10. Editing them here changes only the water type, because every soul type has
        // its own copy of this chain.
        class_1299.class_1300<WaterGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(WaterGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        // getDeclaredMethod searches only methods declared on class_1300 itself, not inherited
        // ones. If method_5905 existed only on a superclass, this lookup would throw and control
        // would pass to the fallback.
        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            // invoke returns Object, so the cast can check only the raw class_1299; the
            // WaterGhastSoulEntity argument cannot be verified at run time. If method_5905 itself
            // throws, invoke wraps that error in an InvocationTargetException, which the catch
            // below also takes.
            return (class_1299<WaterGhastSoulEntity>) buildMethod.invoke(builder, WATER_GHAST_SOUL_KEY);
        } catch (Exception e) {
            // Catching Exception sends any failure of the first attempt to the fallback, whether
            // the method was missing, inaccessible or threw while running.
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                // The fallback is invoked on the same builder that was already configured above,
                // so the arguments given to method_5903, method_17687 and method_27299 apply on
                // either path.
                return (class_1299<WaterGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                // Both attempts have failed here, and only the second exception is chained as the
                // cause. Because this runs inside a static field initializer, the error surfaces
                // as an ExceptionInInitializerError when ModEntities is first initialized, and
                // later uses of the class then fail with NoClassDefFoundError.
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Follows the same steps as the water build method, with the wither constructor and
     * WITHER_GHAST_SOUL_KEY.
     */
    private static class_1299<WitherGhastSoulEntity> buildWitherGhastSoulType() {
        class_1299.class_1300<WitherGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(WitherGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<WitherGhastSoulEntity>) buildMethod.invoke(builder, WITHER_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<WitherGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Follows the same steps as the water build method, with the ender constructor and
     * ENDER_GHAST_SOUL_KEY.
     */
    private static class_1299<EnderGhastSoulEntity> buildEnderGhastSoulType() {
        class_1299.class_1300<EnderGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(EnderGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<EnderGhastSoulEntity>) buildMethod.invoke(builder, ENDER_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<EnderGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Static fields initialize top to bottom, so this is the first type built and registered.
     * Registration follows the order of the public fields: ghast, fire, keeper, lightning,
     * healing, water, wither, ender, wind, ice, poison. It does not follow the order in which the
     * build methods are declared. The field holds whatever method_39197 returns.
     */
    public static final class_1299<GhastSoulEntity> GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    GHAST_SOUL_KEY,
                    buildGhastSoulType()
            );

    /**
     * Initialized second. buildFireGhastSoulType is declared further down, but static methods can
     * be called before their declaration, so only field order matters here.
     */
    public static final class_1299<FireGhastSoulEntity> FIRE_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    FIRE_GHAST_SOUL_KEY,
                    buildFireGhastSoulType()
            );

    /**
     * The Keeper is registered third, between fire and lightning, using its own key and a builder
     * with different arguments.
     */
    public static final class_1299<KeeperEntity> KEEPER =
            class_2378.method_39197(
                    class_7923.field_41177,
                    KEEPER_KEY,
                    buildKeeperType()
            );

    public static final class_1299<LightningGhastSoulEntity> LIGHTNING_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    LIGHTNING_GHAST_SOUL_KEY,
                    buildLightningGhastSoulType()
            );

    public static final class_1299<HealingGhastSoulEntity> HEALING_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    HEALING_GHAST_SOUL_KEY,
                    buildHealingGhastSoulType()
            );

    /**
     * WATER_GHAST_SOUL_KEY was set earlier in the initializer, so buildWaterGhastSoulType passes a
     * non-null key to method_5905.
     */
    public static final class_1299<WaterGhastSoulEntity> WATER_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    WATER_GHAST_SOUL_KEY,
                    buildWaterGhastSoulType()
            );

    public static final class_1299<WitherGhastSoulEntity> WITHER_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    WITHER_GHAST_SOUL_KEY,
                    buildWitherGhastSoulType()
            );

    /**
     * ENDER_GHAST_SOUL is the eighth registration. The wind, ice and poison fields below follow it
     * in that order.
     */
    public static final class_1299<EnderGhastSoulEntity> ENDER_GHAST_SOUL =
            class_2378.method_39197(
                    class_7923.field_41177,
                    ENDER_GHAST_SOUL_KEY,
                    buildEnderGhastSoulType()
            );

    // === Wind ===
    private static class_1299<WindGhastSoulEntity> buildWindGhastSoulType() {
        // Uses the same arguments as every other soul builder, only written on fewer lines.
        class_1299.class_1300<WindGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(WindGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f).method_27299(10);
        // Tries method_5905 with the key first, then "build", exactly like the longer build
        // methods above.
        try {
            Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<WindGhastSoulEntity>) buildMethod.invoke(builder, WIND_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<WindGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception ex) { throw new RuntimeException("Failed to build entity type", ex); }
        }
    }
    /**
     * Initialized ninth because it is declared after ENDER_GHAST_SOUL. The build method just above
     * runs at this point, not when it is declared.
     */
    public static final class_1299<WindGhastSoulEntity> WIND_GHAST_SOUL =
            class_2378.method_39197(class_7923.field_41177, WIND_GHAST_SOUL_KEY, buildWindGhastSoulType());

    // === Ice ===
    private static class_1299<IceGhastSoulEntity> buildIceGhastSoulType() {
        // Same builder arguments and two-step reflective finish as the other soul types, using the
        // ice constructor.
        class_1299.class_1300<IceGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(IceGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f).method_27299(10);
        try {
            Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<IceGhastSoulEntity>) buildMethod.invoke(builder, ICE_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<IceGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception ex) { throw new RuntimeException("Failed to build entity type", ex); }
        }
    }
    /**
     * Initialized tenth, reading ICE_GHAST_SOUL_KEY, which was set long before.
     */
    public static final class_1299<IceGhastSoulEntity> ICE_GHAST_SOUL =
            class_2378.method_39197(class_7923.field_41177, ICE_GHAST_SOUL_KEY, buildIceGhastSoulType());

    // === Poison ===
    private static class_1299<PoisonGhastSoulEntity> buildPoisonGhastSoulType() {
        // Same builder arguments and two-step reflective finish as the other soul types, using the
        // poison constructor.
        class_1299.class_1300<PoisonGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(PoisonGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f).method_27299(10);
        try {
            Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<PoisonGhastSoulEntity>) buildMethod.invoke(builder, POISON_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod = class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<PoisonGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception ex) { throw new RuntimeException("Failed to build entity type", ex); }
        }
    }
    /**
     * This is the last public field, so once it is assigned, all eleven types have been built and
     * registered.
     */
    public static final class_1299<PoisonGhastSoulEntity> POISON_GHAST_SOUL =
            class_2378.method_39197(class_7923.field_41177, POISON_GHAST_SOUL_KEY, buildPoisonGhastSoulType());

    /**
     * Although declared after the fields, this method runs first, from the GHAST_SOUL initializer.
     * It reads GHAST_SOUL_KEY, which is already set because the key fields come earlier in the
     * class.
     */
    private static class_1299<GhastSoulEntity> buildGhastSoulType() {
        class_1299.class_1300<GhastSoulEntity> builder =
                class_1299.class_1300.method_5903(GhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<GhastSoulEntity>) buildMethod.invoke(builder, GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<GhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Called second, from the FIRE_GHAST_SOUL initializer, with FIRE_GHAST_SOUL_KEY on the
     * method_5905 path.
     */
    private static class_1299<FireGhastSoulEntity> buildFireGhastSoulType() {
        class_1299.class_1300<FireGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(FireGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<FireGhastSoulEntity>) buildMethod.invoke(builder, FIRE_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<FireGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    private static class_1299<KeeperEntity> buildKeeperType() {
        // This is the only builder that differs from the soul pattern: it passes
        // class_1311.field_6302, 0.6f, 1.7f and 8 where the soul types pass field_6294, 0.6f, 0.6f
        // and 10.
        class_1299.class_1300<KeeperEntity> builder =
                class_1299.class_1300.method_5903(KeeperEntity::new, class_1311.field_6302)
                        .method_17687(0.6f, 1.7f)
                        .method_27299(8);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            // The Keeper build uses the same fallback order as the souls, so a failure here also
            // aborts initialization of the whole class.
            return (class_1299<KeeperEntity>) buildMethod.invoke(builder, KEEPER_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<KeeperEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Called fourth, from the LIGHTNING_GHAST_SOUL initializer, using the same soul arguments as
     * the others.
     */
    private static class_1299<LightningGhastSoulEntity> buildLightningGhastSoulType() {
        class_1299.class_1300<LightningGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(LightningGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<LightningGhastSoulEntity>) buildMethod.invoke(builder, LIGHTNING_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<LightningGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Called fifth, from the HEALING_GHAST_SOUL initializer, using the same soul arguments as the
     * others.
     */
    private static class_1299<HealingGhastSoulEntity> buildHealingGhastSoulType() {
        class_1299.class_1300<HealingGhastSoulEntity> builder =
                class_1299.class_1300.method_5903(HealingGhastSoulEntity::new, class_1311.field_6294)
                        .method_17687(0.6f, 0.6f)
                        .method_27299(10);

        try {
            Method buildMethod =
                    class_1299.class_1300.class.getDeclaredMethod("method_5905", class_5321.class);
            return (class_1299<HealingGhastSoulEntity>) buildMethod.invoke(builder, HEALING_GHAST_SOUL_KEY);
        } catch (Exception e) {
            try {
                Method buildMethod =
                        class_1299.class_1300.class.getDeclaredMethod("build");
                return (class_1299<HealingGhastSoulEntity>) buildMethod.invoke(builder);
            } catch (Exception e2) {
                throw new RuntimeException("Failed to build entity type", e2);
            }
        }
    }

    /**
     * Invoking this static method first runs the class initializer if it has not yet run. As a
     * result, all eleven types are built and registered before the log line below is written. A
     * second call repeats all eleven attribute registrations.
     */
    public static void initialize() {
        Ghastlings.LOGGER.info("Registering entities for ghastlings");
        // Each soul type gets its own call to GhastSoulEntity.createAttributes(), including the
        // fire, lightning and other variants, so a change there affects all ten soul types at
        // once.
        FabricDefaultAttributeRegistry.register(GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FIRE_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LIGHTNING_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEALING_GHAST_SOUL, GhastSoulEntity.createAttributes());
        // The order of these calls differs from the field order: wind, ice and poison come before
        // water, wither and ender. Each call reads a field that is already set, so the order here
        // has no effect on which types exist.
        FabricDefaultAttributeRegistry.register(WIND_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ICE_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(POISON_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WATER_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WITHER_GHAST_SOUL, GhastSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ENDER_GHAST_SOUL, GhastSoulEntity.createAttributes());
        // The Keeper is the only type whose attributes come from class_1548.method_26908 rather
        // than from GhastSoulEntity.
        FabricDefaultAttributeRegistry.register(KEEPER, class_1548.method_26908());
    }
}
