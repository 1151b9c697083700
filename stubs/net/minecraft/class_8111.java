// Stand-in for Minecraft's DamageTypes (class_8111): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Keys of the damage types ({@code minecraft:<name>} in {@code minecraft:damage_type}). */
public final class class_8111 {
    public static final class_5321<class_2378<DamageType>> REGISTRY =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "damage_type"));

    /** IN_FIRE */
    public static final class_5321<DamageType> field_42335 = of("in_fire");
    /** ON_FIRE */
    public static final class_5321<DamageType> field_42337 = of("on_fire");
    /** LAVA */
    public static final class_5321<DamageType> field_42338 = of("lava");
    /** HOT_FLOOR */
    public static final class_5321<DamageType> field_42339 = of("hot_floor");
    /** IN_WALL */
    public static final class_5321<DamageType> field_42340 = of("in_wall");
    /** CRAMMING */
    public static final class_5321<DamageType> field_42341 = of("cramming");
    /** DROWN */
    public static final class_5321<DamageType> field_42342 = of("drown");
    /** STARVE */
    public static final class_5321<DamageType> field_42343 = of("starve");
    /** CACTUS */
    public static final class_5321<DamageType> field_42344 = of("cactus");
    /** FALL */
    public static final class_5321<DamageType> field_42345 = of("fall");
    /** SWEET_BERRY_BUSH */
    public static final class_5321<DamageType> field_42353 = of("sweet_berry_bush");
    /** FREEZE */
    public static final class_5321<DamageType> field_42354 = of("freeze");
    public static final class_5321<DamageType> GENERIC = of("generic");
    public static final class_5321<DamageType> PLAYER_ATTACK = of("player_attack");
    public static final class_5321<DamageType> INDIRECT_MAGIC = of("indirect_magic");
    public static final class_5321<DamageType> LIGHTNING_BOLT = of("lightning_bolt");

    private class_8111() {
    }

    private static class_5321<DamageType> of(String name) {
        return class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", name));
    }
}
