// Stand-in for Minecraft's Items (class_1802): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The vanilla items the mod names, registered into the item registry when this class loads. */
public final class class_1802 {
    /** The item of an empty stack. */
    public static final class_1792 AIR = register("air");
    public static final class_1792 field_8070 = register("ghast_tear");
    public static final class_1792 field_59711 = register("dried_ghast");

    private class_1802() {
    }

    private static class_1792 register(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
