// Stand-in for Minecraft's ActionResult (class_1269): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The outcome of a use or interaction. */
public final class class_1269 {
    /** SUCCESS */
    public static final class_1269 field_5812 = new class_1269("SUCCESS");
    public static final class_1269 PASS = new class_1269("PASS");

    private final String name;

    private class_1269(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
