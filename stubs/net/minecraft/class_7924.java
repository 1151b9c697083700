// Stand-in for Minecraft's RegistryKeys (class_7924): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Keys of the registries the mod names. */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "entity_type"));

    private class_7924() {
    }
}
