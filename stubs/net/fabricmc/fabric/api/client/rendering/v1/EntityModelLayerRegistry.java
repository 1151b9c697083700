// Stand-in for Fabric API's EntityModelLayerRegistry: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

/** The meshes of mod model layers; renderers bake them through their context. */
public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        if (PROVIDERS.putIfAbsent(modelLayer, provider) != null) {
            throw new IllegalArgumentException("Model layer " + modelLayer + " is already registered");
        }
    }

    /** Plumbing: the mesh registered for {@code modelLayer} (built anew), or null. */
    public static class_5607 getModelData(class_5601 modelLayer) {
        TexturedModelDataProvider provider = PROVIDERS.get(modelLayer);
        return provider == null ? null : provider.createModelData();
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
