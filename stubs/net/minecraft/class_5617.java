// Stand-in for Minecraft's EntityRendererFactory (class_5617): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** Builds the renderer of an entity type. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** Plumbing: builds the renderer. */
    class_897<T, ?> create(class_5618 context);

    /** Context: what a renderer is built from (here, the model layers). */
    class class_5618 {
        public class_5618() {
        }

        /**
         * getPart: bakes the model registered for {@code layer} (through Fabric's
         * EntityModelLayerRegistry, or the game's own layers).
         */
        public class_630 method_32167(class_5601 layer) {
            class_5607 data = EntityModelLayerRegistry.getModelData(layer);
            if (data == null && layer.equals(class_887.CREEPER_LAYER)) {
                data = class_887.createCreeperModelData();
            }
            if (data == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return data.createModel();
        }
    }
}
