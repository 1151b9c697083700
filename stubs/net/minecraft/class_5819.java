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

    /** The seed is mixed first (one SplitMix64 step): java.util.Random's first draws follow consecutive seeds closely. */
    public static class_5819 create(long seed) {
        // Unlike vanilla's Random.create, mixes the seed, so sequences differ.
        long z = seed + 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return new class_5819(new java.util.Random(z ^ (z >>> 31)));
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
