// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A joined player's connection (no socket here); handed to the connection events. */
public class class_3244 {
    private final class_3222 player;

    /** Plumbing. */
    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }
}
