/*
 * Draws the ender ghast soul exactly like the base renderer, with the same model and smoothed
 * tilt, but always with the ender texture.
 */
package com.talletro.ghastlings.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

public class EnderGhastSoulRenderer extends GhastSoulRenderer {
    private static final class_2960 TEXTURE =
        class_2960.method_60655("ghastlings", "textures/entity/ender_ghast_soul.png");

    public EnderGhastSoulRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3885(GhastSoulRenderState renderState) {
        return TEXTURE;
    }
}
