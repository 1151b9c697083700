// Stand-in for Minecraft's PlayerManager (class_3324): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The players online, in join order. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** Plumbing. */
    public class_3324() {
    }

    public List<class_3222> method_14571() {
        // Read-only, unlike the game's list.
        return Collections.unmodifiableList(players);
    }

    /** Plumbing. */
    public void add(class_3222 player) {
        players.add(player);
    }

    /** Plumbing. */
    public void remove(class_3222 player) {
        players.remove(player);
    }
}
