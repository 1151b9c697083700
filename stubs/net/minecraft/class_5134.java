// Stand-in for Minecraft's EntityAttributes (class_5134): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The vanilla attributes the mod names. */
public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = of("max_health");
    /** FOLLOW_RANGE */
    public static final class_6880<class_1320> field_23717 = of("follow_range");
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = of("movement_speed");
    /** FLYING_SPEED */
    public static final class_6880<class_1320> field_23720 = of("flying_speed");

    private class_5134() {
    }

    private static class_6880<class_1320> of(String name) {
        return class_6880.of(new class_1320(class_2960.method_60655("minecraft", name)));
    }
}
