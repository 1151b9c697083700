// Stand-in for Minecraft's TrackedData (class_2940): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A key into an entity's data tracker. */
public final class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public String toString() {
        return "TrackedData[" + id + ", " + handler + "]";
    }
}
