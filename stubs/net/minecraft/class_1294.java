// Stand-in for Minecraft's StatusEffects (class_1294): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The vanilla status effects the mod applies. */
public final class class_1294 {
    /** POISON */
    public static final class_6880<class_1291> field_5899 = of("poison");
    /** DOLPHINS_GRACE */
    public static final class_6880<class_1291> field_5900 = of("dolphins_grace");
    /** LEVITATION */
    public static final class_6880<class_1291> field_5902 = of("levitation");
    /** SLOW_FALLING */
    public static final class_6880<class_1291> field_5906 = of("slow_falling");
    /** RESISTANCE */
    public static final class_6880<class_1291> field_5907 = of("resistance");
    /** SLOWNESS */
    public static final class_6880<class_1291> field_5909 = of("slowness");
    /** STRENGTH */
    public static final class_6880<class_1291> field_5910 = of("strength");
    /** NAUSEA */
    public static final class_6880<class_1291> field_5916 = of("nausea");
    /** HASTE */
    public static final class_6880<class_1291> field_5917 = of("haste");
    /** WITHER */
    public static final class_6880<class_1291> field_5920 = of("wither");
    /** WATER_BREATHING */
    public static final class_6880<class_1291> field_5923 = of("water_breathing");
    /** NIGHT_VISION */
    public static final class_6880<class_1291> field_5925 = of("night_vision");

    private class_1294() {
    }

    private static class_6880<class_1291> of(String name) {
        return class_6880.of(new class_1291(class_2960.method_60655("minecraft", name)));
    }
}
