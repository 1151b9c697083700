// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** One player's granted advancement criteria (kept in memory). */
public class class_2985 {
    private final Map<class_2960, Set<String>> granted = new HashMap<>();
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_2985(class_3222 player) {
    }

    /** Grants {@code criterionName} of {@code advancement}; true when it was declared there and not yet granted. */
    public boolean method_12878(class_8779 advancement, String criterionName) {
        if (!advancement.criteria().contains(criterionName)) {
            return false;
        }
        advancements.put(advancement.id(), advancement);
        // Completing an advancement gives no rewards or chat announcement here, unlike Minecraft's
        // tracker.
        return granted.computeIfAbsent(advancement.id(), id -> new LinkedHashSet<>()).add(criterionName);
    }

    /** Plumbing: every criterion of {@code advancement} is granted. */
    public boolean isDone(class_8779 advancement) {
        Set<String> done = granted.getOrDefault(advancement.id(), Set.of());
        return done.containsAll(advancement.criteria());
    }

    /** Plumbing: the advancement {@code id} has been completed by this player. */
    public boolean isGranted(class_2960 id) {
        class_8779 advancement = advancements.get(id);
        return advancement != null && isDone(advancement);
    }
}
