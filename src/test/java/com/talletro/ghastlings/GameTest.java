package com.talletro.ghastlings;

import java.nio.file.Path;

import net.fabricmc.loader.impl.GameStart;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Each test class plays on its own integrated server, started as the host starts the game. */
public abstract class GameTest {
    @TempDir
    protected static Path saveDir;
    protected static MinecraftServer server;

    @BeforeAll
    static void startServer() {
        server = GameStart.startServer(saveDir);
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }
}
