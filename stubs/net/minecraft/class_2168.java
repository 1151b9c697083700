// Stand-in for Minecraft's ServerCommandSource (class_2168): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/** Who runs a command: the server console (no entity) or an entity, usually a player. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;

    private class_2168(MinecraftServer server, class_1297 entity) {
        this.server = server;
        this.entity = entity;
    }

    /** Plumbing: a source for {@code entity}, or the console when it is null. */
    public static class_2168 of(MinecraftServer server, class_1297 entity) {
        return new class_2168(server, entity);
    }

    /** hasPermissionLevel: the console has level 4, a player the level the server gives it. */
    public boolean method_9259(int level) {
        int own = entity == null ? 4 : entity instanceof class_3222 player ? player.permissionLevel : 0;
        return own >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    /** Plumbing. */
    public MinecraftServer getServer() {
        return server;
    }

    /** Sends feedback: to a player as a chat message, to the console list when there is no entity. */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored here; ServerCommandSource also relays the message to other
        // operators when it is true.
        class_2561 text = feedbackSupplier.get();
        if (entity instanceof class_1657 player) {
            player.method_7353(text, false);
        } else if (entity == null) {
            server.consoleMessages.add(text);
        }
    }
}
