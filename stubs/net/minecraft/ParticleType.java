// Stand-in for Minecraft's particle type: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A kind of particle, known by its id (particles are only counted). */
public final class ParticleType {
    private final class_2960 id;

    ParticleType(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
