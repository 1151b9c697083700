// Stand-in for Minecraft's EntityType (class_1299): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A kind of entity: its factory, spawn group and size. Vanilla types are registered as {@code minecraft:<name>}. */
public class class_1299<T extends class_1297> {
    /** SMALL_FIREBALL */
    public static final class_1299<class_1677> field_6049 = register("small_fireball",
            class_1300.method_5903(class_1677::new, class_1311.MISC).method_17687(0.3125F, 0.3125F));
    /** SNOWBALL */
    public static final class_1299<class_1680> field_6068 = register("snowball",
            class_1300.method_5903(class_1680::new, class_1311.MISC).method_17687(0.25F, 0.25F));
    /** LIGHTNING_BOLT */
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt",
            class_1300.method_5903(class_1538::new, class_1311.MISC).method_17687(0.0F, 0.0F));
    /** WITHER_SKULL */
    public static final class_1299<WitherSkullEntity> field_6130 = register("wither_skull",
            class_1300.method_5903(WitherSkullEntity::new, class_1311.MISC).method_17687(0.3125F, 0.3125F));
    /** WIND_CHARGE */
    public static final class_1299<class_8956> field_47243 = register("wind_charge",
            class_1300.method_5903(class_8956::new, class_1311.MISC).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_1678> SHULKER_BULLET = register("shulker_bullet",
            class_1300.<class_1678>method_5903(class_1678::new, class_1311.MISC).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_1542> ITEM = register("item",
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.MISC).method_17687(0.25F, 0.25F));
    public static final class_1299<ZombieEntity> ZOMBIE = register("zombie",
            class_1300.method_5903(ZombieEntity::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1548> CREEPER = register("creeper",
            class_1300.method_5903(class_1548::new, class_1311.field_6302).method_17687(0.6F, 1.7F));
    /** Players are built by their constructors, not by this type's factory. */
    public static final class_1299<class_1657> PLAYER = register("player",
            class_1300.<class_1657>method_5903((type, world) -> {
                throw new UnsupportedOperationException("players are created with their constructor");
            }, class_1311.MISC).method_17687(0.6F, 1.8F));

    private final class_4049<T> factory;
    private final float width;
    private final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /** create: a new entity of this type in {@code world} (not spawned yet). */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.getId(this);
        return "EntityType[" + (id == null ? "unregistered" : id) + "]";
    }

    /** EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Builder. Its build method is {@code method_5905}; no method is named "build". */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /** create (the spawn group matters only to natural spawning, which the stand-in does not run) */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        /** dimensions */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** maxTrackingRange */
        public class_1300<T> method_27299(int range) {
            // The range is dropped here; Minecraft's builder keeps it as the type's tracking
            // range.
            return this;
        }

        /** build */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height);
        }
    }
}
