// Stand-in for Minecraft's MapColor (class_3620): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A block's colour on maps. */
public final class class_3620 {
    /** PURPLE */
    public static final class_3620 field_16014 = new class_3620("purple");

    private final String name;

    private class_3620(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
