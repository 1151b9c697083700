// Stand-in for Fabric API's EntityRendererRegistry: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/** The renderer factory of each entity type. */
public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    private EntityRendererRegistry() {
    }

    /** A later registration for the same type replaces the earlier one, as in the game. */
    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** Plumbing: the factory registered for {@code entityType}, or null. */
    public static class_5617<?> getFactory(class_1299<?> entityType) {
        return FACTORIES.get(entityType);
    }
}
