// Stand-in for Minecraft's RegistryEntry (class_6880): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A reference to a registered value (attributes, status effects and sounds are handed around this way). */
public final class class_6880<T> {
    private final T value;

    private class_6880(T value) {
        this.value = value;
    }

    public static <T> class_6880<T> of(T value) {
        return new class_6880<>(value);
    }

    public T value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6880<?> entry && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "Reference{" + value + "}";
    }
}
