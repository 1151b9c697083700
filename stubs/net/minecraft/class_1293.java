// Stand-in for Minecraft's StatusEffectInstance (class_1293): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** An effect with its remaining duration (ticks) and amplifier (0 = level I). */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    /** The ambient and particle flags only change how the effect shows. */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> getEffectType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick less; false once the effect has run out. */
    boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return type.value() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
