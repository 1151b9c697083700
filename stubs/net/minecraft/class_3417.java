// Stand-in for Minecraft's SoundEvents (class_3417): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The sounds the mod plays, named here after what the mod plays them for. */
public final class class_3417 {
    /** Wither soul: wither skull shot. */
    public static final class_3414 field_14588 = of("wither_shoot");
    /** Healing soul: heal. */
    public static final class_3414 field_14709 = of("heal");
    /** Ice soul: snowball shot. */
    public static final class_3414 field_14745 = of("snowball_throw");
    /** Poison soul: spit. */
    public static final class_3414 field_14789 = of("spit");
    /** Lightning soul: strike. */
    public static final class_3414 field_14865 = of("thunder");
    /** Fire soul: fireball shot. */
    public static final class_3414 field_14970 = of("fireball_shoot");
    /** Ender soul: shulker bullet shot. */
    public static final class_3414 field_15000 = of("shulker_shoot");
    /** Wind soul: wind charge shot. */
    public static final class_3414 field_49045 = of("wind_charge_shoot");

    private class_3417() {
    }

    private static class_3414 of(String name) {
        return new class_3414(class_2960.method_60655("minecraft", name));
    }
}
