// Stand-in for Minecraft's TrackedDataHandler (class_2941): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The kind of value a tracked data entry holds. */
public final class class_2941<T> {
    private final String name;

    class_2941(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
