// Stand-in for Fabric API's FabricItemGroup: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

public final class FabricItemGroup {
    private FabricItemGroup() {
    }

    /** A builder for a creative tab of type CATEGORY; register the built group in {@code class_7923.field_44687}. */
    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913();
    }
}
