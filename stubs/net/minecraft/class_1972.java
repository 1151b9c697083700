// Stand-in for Minecraft's BiomeKeys (class_1972): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public final class class_1972 {
    private static final class_5321<class_2378<class_1959>> BIOME_REGISTRY =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome"));

    private class_1972() {
    }

    /** SOUL_SAND_VALLEY. */
    public static final class_5321<class_1959> field_22076 = of("soul_sand_valley");

    private static class_5321<class_1959> of(String path) {
        return class_5321.method_29179(BIOME_REGISTRY, class_2960.method_60655("minecraft", path));
    }
}
