/*
 * Reuses the ghast soul renderer and only replaces the texture lookup, returning the wither
 * texture for every render state with no power variant.
 */
package com.talletro.ghastlings.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

public class WitherGhastSoulRenderer extends GhastSoulRenderer {
    private static final class_2960 TEXTURE = class_2960.method_60655("ghastlings",
            "textures/entity/wither_ghast_soul.png");

    public WitherGhastSoulRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        return TEXTURE;
    }
}
