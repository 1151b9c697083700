// Stand-in for the game start (Fabric Loader starting Minecraft): plain host code for the Ghastlings
// build and tests, not the real game.
package net.fabricmc.loader.impl;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the game as a player's launcher does: the vanilla content first, then the mod's `main`
 * and `client` entrypoints from fabric.mod.json, then an integrated server.
 */
public final class GameStart {
    /** The setting that names the integrated server's save folder. */
    public static final String SAVE_DIR_PROPERTY = "ghastlings.saveDir";

    private static boolean booted;

    private GameStart() {
    }

    /** Runs once per JVM, as the game's registries can be filled only once. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        try {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            for (String vanilla : new String[] {"net.minecraft.class_2246", "net.minecraft.class_1802",
                    "net.minecraft.class_1299"}) {
                Class.forName(vanilla, true, loader);
            }
            ModMetadata metadata = ModMetadata.read();
            for (String name : metadata.mainEntrypoints()) {
                ((ModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (String name : metadata.clientEntrypoints()) {
                ((ClientModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        } catch (Exception e) {
            throw new IllegalStateException("The game could not start", e);
        }
        booted = true;
    }

    /** The save folder setting, `run/world` unless -Dghastlings.saveDir names another. */
    public static Path saveDir() {
        return Path.of(System.getProperty(SAVE_DIR_PROPERTY, "run/world"));
    }

    /** Boots the game if needed and starts an integrated server on the given save folder. */
    public static MinecraftServer startServer(Path saveDir) {
        boot();
        MinecraftServer server = new MinecraftServer(saveDir);
        server.start();
        return server;
    }
}
