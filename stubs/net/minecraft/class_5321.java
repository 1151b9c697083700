// Stand-in for Minecraft's RegistryKey (class_5321): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Names a value of type T in the registry whose id is {@link #getRegistry()}. */
public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    /** The key of a registry itself (its registry is {@code minecraft:root}). */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registryId) {
        return new class_5321<>(ROOT, registryId);
    }

    /** The id of the value. */
    public class_2960 getValue() {
        return value;
    }

    /** The id of the registry the value belongs to. */
    public class_2960 getRegistry() {
        return registry;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> key && registry.equals(key.registry) && value.equals(key.value);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
