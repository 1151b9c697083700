// Stand-in for Minecraft's Random (class_5819): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A random source; seed it for repeatable results. */
public class class_5819 {
    private final java.util.Random random;

    private class_5819(java.util.Random random) {
        this.random = random;
    }

    public static class_5819 create() {
        return new class_5819(new java.util.Random());
    }

    public static class_5819 create(long seed) {
        return new class_5819(new java.util.Random(seed));
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    /** 0 (inclusive) to {@code bound} (exclusive). */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
