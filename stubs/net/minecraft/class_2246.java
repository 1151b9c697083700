// Stand-in for Minecraft's Blocks (class_2246): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The vanilla blocks the stand-in needs, registered as {@code minecraft:<name>}. */
public final class class_2246 {
    public static final class_2248 AIR = register("air", class_4970.class_2251.method_9637().air());
    /** The solid ground of the flat world. */
    public static final class_2248 STONE = register("stone", class_4970.class_2251.method_9637().method_9632(1.5F).method_29292());
    /** SOUL_FIRE */
    public static final class_2248 field_22089 = register("soul_fire", class_4970.class_2251.method_9637().replaceable());

    private class_2246() {
    }

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", name));
        return class_2378.method_39197(class_7923.field_41175, key, new class_2248(settings.method_63500(key)));
    }
}
