// Stand-in for Minecraft's RenderPipeline (blaze3d): plain host code for the Ghastlings build and tests, not the real game.
package com.mojang.blaze3d.pipeline;

/** Names how something is drawn; the stand-in draws no pixels, so it is only a name. */
public final class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
