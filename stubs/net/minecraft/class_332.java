// Stand-in for Minecraft's DrawContext (class_332): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: keeps a record of every draw call, in order, at screen coordinates (after the
 * current {@link #translate} offset), so a test can read back what a screen drew.
 */
public class class_332 {
    /** One recorded draw call. */
    public sealed interface Drawn permits TextureDraw, ItemDraw, TextDraw {
    }

    /** A textured rectangle. */
    public record TextureDraw(class_2960 texture, int x, int y, int width, int height) implements Drawn {
    }

    /** An item (a copy of the stack at draw time). */
    public record ItemDraw(class_1799 stack, int x, int y) implements Drawn {
    }

    /** A line of text. */
    public record TextDraw(String text, int x, int y) implements Drawn {
    }

    /** Every draw call, in order. */
    public final List<Drawn> draws = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    /**
     * drawTexture: checks that the texture exists (see {@link #requireTexture}) and records the
     * rectangle; the UV and texture size are accepted and ignored.
     */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        requireTexture(texture);
        draws.add(new TextureDraw(texture, x + offsetX, y + offsetY, width, height));
    }

    /** drawItem: an empty stack draws nothing. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            draws.add(new ItemDraw(stack.method_7972(), x + offsetX, y + offsetY));
        }
    }

    /** drawStackOverlay: the count, right-aligned at the slot's bottom, when it is not 1. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack.method_7960() || stack.method_7947() == 1) {
            return;
        }
        String count = String.valueOf(stack.method_7947());
        draws.add(new TextDraw(count, x + 17 - textRenderer.getWidth(count) + offsetX, y + 9 + offsetY));
    }

    /** Plumbing: draws a line of text. */
    public void drawText(class_327 textRenderer, class_2561 text, int x, int y) {
        draws.add(new TextDraw(text.getString(), x + offsetX, y + offsetY));
    }

    /** Plumbing: moves the origin of later draw calls (screens draw their slots relative to the background). */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    /** Plumbing: the recorded textured rectangles. */
    public List<TextureDraw> textures() {
        return draws.stream().filter(TextureDraw.class::isInstance).map(TextureDraw.class::cast).toList();
    }

    /** Plumbing: the recorded items. */
    public List<ItemDraw> items() {
        return draws.stream().filter(ItemDraw.class::isInstance).map(ItemDraw.class::cast).toList();
    }

    /** Plumbing: the recorded text. */
    public List<TextDraw> texts() {
        return draws.stream().filter(TextDraw.class::isInstance).map(TextDraw.class::cast).toList();
    }

    /**
     * Plumbing: a texture is the file {@code assets/<namespace>/<path>} on the class path (the
     * stand-in ships blank placeholders for the few game textures it draws); a missing one is an
     * error.
     */
    static void requireTexture(class_2960 texture) {
        String resource = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        URL url = class_332.class.getClassLoader().getResource(resource);
        // The game would draw its missing-texture pattern in place of a missing texture, not
        // throw.
        if (url == null) {
            throw new IllegalStateException("missing texture " + texture + " (no " + resource + " on the class path)");
        }
    }
}
