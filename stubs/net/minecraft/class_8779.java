// Stand-in for Minecraft's AdvancementEntry (class_8779): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.List;

/** A loaded advancement: its id and the names of its criteria, all of which are needed to complete it. */
public record class_8779(class_2960 id, List<String> criteria) {
    public class_8779 {
        criteria = List.copyOf(criteria);
    }
}
