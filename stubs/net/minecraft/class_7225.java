// Stand-in for Minecraft's RegistryWrapper (class_7225): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

/** Read access to registries. */
public interface class_7225 {
    /** Looks up registries; hands out registry-aware ops for codecs. */
    interface class_7874 {
        default <V> class_6903<V> method_57093(DynamicOps<V> delegate) {
            return new class_6903<>(delegate, this);
        }
    }
}
