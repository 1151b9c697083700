// Stand-in for Minecraft's ModelPartBuilder (class_5606): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The cuboids of one model part, each with the texture offset set before it. */
public class class_5606 {
    /** A box: its texture offset, its corner and size (model units), and its dilation. */
    public record Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
            class_5605 dilation) {
    }

    private final List<Cuboid> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv: the texture offset of the cuboids added next. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid */
    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ,
            class_5605 dilation) {
        cuboids.add(new Cuboid(u, v, x, y, z, sizeX, sizeY, sizeZ, dilation));
        return this;
    }

    /** Plumbing. */
    public List<Cuboid> getCuboids() {
        return List.copyOf(cuboids);
    }
}
