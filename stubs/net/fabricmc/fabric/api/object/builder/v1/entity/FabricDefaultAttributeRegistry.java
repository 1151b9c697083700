// Stand-in for Fabric API's FabricDefaultAttributeRegistry: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Default attributes by entity type; a living entity reads its type's entry when it is created. */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.build());
    }

    /** The defaults registered for {@code type}, or null (the host then uses the living defaults). */
    public static class_5132 get(class_1299<?> type) {
        return DEFAULTS.get(type);
    }
}
