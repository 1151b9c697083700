// Stand-in for Minecraft's RenderPipelines (class_10799): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** The render pipelines the code names. */
public final class class_10799 {
    /** GUI_TEXTURED */
    public static final RenderPipeline field_56883 = new RenderPipeline("minecraft:pipeline/gui_textured");

    private class_10799() {
    }
}
