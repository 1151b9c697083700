// Stand-in for Minecraft's BlockSoundGroup (class_2498): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The sounds of a block (never played). */
public final class class_2498 {
    /** WOOD */
    public static final class_2498 field_11547 = new class_2498("wood");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
