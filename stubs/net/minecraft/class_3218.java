// Stand-in for Minecraft's ServerWorld (class_3218): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** The server's world. Particles are accepted and ignored. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer */
    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getEntity */
    public class_1297 method_66347(UUID uuid) {
        return getEntityByUuid(uuid);
    }

    /** spawnParticles: ignored, returns {@code count}. */
    public int method_65096(ParticleType particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        // Minecraft instead returns how many players received them.
        return count;
    }

}
