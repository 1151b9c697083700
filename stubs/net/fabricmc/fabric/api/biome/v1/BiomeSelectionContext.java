// Stand-in for Fabric API's BiomeSelectionContext: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** The biome a selector is asked about. */
public interface BiomeSelectionContext {
    class_5321<class_1959> getBiomeKey();
}
