// Stand-in for Minecraft's MinecraftClient (class_310): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/**
 * The client: its player, its text renderer and the screen it shows. It connects to an
 * integrated server in the same process (no sockets).
 */
public class class_310 {
    /** The window size screens are laid out for. */
    public static final int WINDOW_WIDTH = 427;
    public static final int WINDOW_HEIGHT = 240;

    private static final class_310 INSTANCE = new class_310();

    /** player: null while not connected */
    public class_746 field_1724;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private MinecraftServer server;
    private class_3222 serverPlayer;
    private class_437 screen;

    private class_310() {
    }

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Plumbing: joins {@code server} as the player {@code name}: the server makes its player and
     * the client makes its own on a client world.
     */
    public void joinIntegratedServer(MinecraftServer server, String name, UUID uuid) {
        this.server = server;
        this.serverPlayer = server.join(name, uuid);
        this.field_1724 = new class_746(new class_1937(true), name, uuid);
        this.screen = null;
    }

    /** Plumbing: leaves the server (if connected) and drops the player and screen. */
    public void disconnect() {
        if (this.server != null && this.serverPlayer != null) {
            this.server.leave(this.serverPlayer);
        }
        this.server = null;
        this.serverPlayer = null;
        this.field_1724 = null;
        this.screen = null;
    }

    /** Plumbing: the integrated server, or null when not connected. */
    public MinecraftServer getServer() {
        return this.server;
    }

    /** Plumbing: the server's player for this client, or null when not connected. */
    public class_3222 getServerPlayer() {
        return this.serverPlayer;
    }

    /** Plumbing: shows {@code screen} (null closes the current one), laid out for the window. */
    public void setScreen(class_437 screen) {
        // Null only clears the screen here; Minecraft's client shows the title screen when no
        // world is loaded, and calls removed() on the old screen.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    /** Plumbing: the screen shown, or null. */
    public class_437 getScreen() {
        return this.screen;
    }

    /**
     * Plumbing: what the client does when the server opens a screen handler of {@code type}:
     * builds the handler and the registered screen for it, and shows the screen.
     */
    public <T extends class_1703> class_465<T> openHandledScreen(class_3917<T> type, int syncId, class_2561 title) {
        return class_3929.open(type, this, syncId, title);
    }
}
