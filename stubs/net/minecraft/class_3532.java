// Stand-in for Minecraft's MathHelper (class_3532): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Math helpers. */
public final class class_3532 {
    private class_3532() {
    }

    /**
     * In this stub, sine and the cosine below come exactly from Math.sin and Math.cos, unlike
     * Minecraft's MathHelper, which reads a precomputed lookup table, so results can differ
     * slightly.
     */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Wraps an angle into [-180, 180). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) {
            wrapped -= 360.0f;
        }
        if (wrapped < -180.0f) {
            wrapped += 360.0f;
        }
        return wrapped;
    }

    /** HSV (each 0..1) to 0xRRGGBB. */
    public static int method_15369(float hue, float saturation, float value) {
        int sector = (int) (hue * 6.0f) % 6;
        float f = hue * 6.0f - sector;
        float p = value * (1.0f - saturation);
        float q = value * (1.0f - f * saturation);
        float t = value * (1.0f - (1.0f - f) * saturation);
        float r;
        float g;
        float b;
        switch (sector) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            case 5 -> { r = value; g = p; b = q; }
            default -> throw new IllegalArgumentException("Bad hue " + hue);
        }
        return channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float component) {
        return Math.max(0, Math.min(255, (int) (component * 255.0f)));
    }
}
