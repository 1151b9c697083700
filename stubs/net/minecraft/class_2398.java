// Stand-in for Minecraft's ParticleTypes (class_2398): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The particles the mod spawns, named here after what the mod spawns them for. */
public final class class_2398 {
    /** Healing soul: around the healed owner. */
    public static final ParticleType field_11201 = of("heal_burst");
    /** Healing soul: from the soul to the owner. */
    public static final ParticleType field_11211 = of("heal_trail");
    /** Poison soul: the spit trail. */
    public static final ParticleType field_11246 = of("spit_trail");

    private class_2398() {
    }

    private static ParticleType of(String name) {
        return new ParticleType(class_2960.method_60655("minecraft", name));
    }
}
