// Stand-in for Minecraft's StatusEffect (class_1291): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A kind of status effect, known by its id. */
public class class_1291 {
    private final class_2960 id;

    public class_1291(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
