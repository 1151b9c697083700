// Stand-in for Minecraft's Registries (class_7923): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The game's static registries. */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = create("menu");
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");

    private class_7923() {
    }

    private static <T> class_2378<T> create(String path) {
        return new class_2378<>(class_5321.ofRegistry(class_2960.method_60655("minecraft", path)));
    }
}
