// Stand-in for Minecraft's MinecraftServer: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_52;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_8710;

/**
 * An integrated server with a flat overworld and a flat nether, run by hand: {@link #start()}, {@link #tick()} as often as
 * wanted, {@link #stop()}. Players join and leave through {@link #join} and {@link #leave}.
 */
public class MinecraftServer {
    /** The vanilla loot tables the server loads (each empty here), firing LootTableEvents.MODIFY for each. */
    public static final List<String> VANILLA_LOOT_TABLES = List.of(
            "chests/igloo_chest", "chests/nether_bridge", "chests/bastion_treasure", "chests/bastion_bridge",
            "chests/bastion_other", "chests/bastion_hoglin_stable", "chests/shipwreck_treasure",
            "chests/buried_treasure", "chests/desert_pyramid", "chests/trial_chambers/reward",
            "chests/jungle_temple", "chests/woodland_mansion", "chests/village/village_temple", "entities/witch",
            "chests/pillager_outpost", "chests/underwater_ruin_big", "chests/underwater_ruin_small",
            "chests/end_city_treasure", "entities/wither_skeleton", "entities/zombie");

    /** Plumbing: the key of the loot table registry ({@code minecraft:loot_table}). */
    public static final class_5321<class_2378<class_52>> LOOT_TABLE_REGISTRY =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "loot_table"));

    private static final PacketSender PACKET_SENDER = new PacketSender() {
    };

    /** Plumbing: feedback sent to the console command source, in order. */
    public final List<class_2561> consoleMessages = new ArrayList<>();

    private final Path saveDir;
    private final class_5455.class_6890 registryManager = new class_5455.class_6890();
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();
    private final Map<class_3222, class_3244> connections = new HashMap<>();
    private final Map<class_5321<class_52>, class_52> lootTables = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 overworld;
    private final class_3218 nether;
    private class_2170 commandManager;
    private Thread serverThread;
    private boolean running;
    private int ticks;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        this.overworld = new class_3218(this);
        this.nether = new class_3218(this);
    }

    /**
     * Loads the data (commands, loot tables) as the game does before the server thread runs, then fires
     * SERVER_STARTING and SERVER_STARTED. The calling thread becomes the server thread.
     */
    public void start() {
        if (running) {
            throw new IllegalStateException("Server already started");
        }
        serverThread = Thread.currentThread();
        commandManager = new class_2170(class_2170.class_5364.INTEGRATED, new class_7157());
        for (String path : VANILLA_LOOT_TABLES) {
            loadLootTable(class_2960.method_60655("minecraft", path), LootTableSource.VANILLA);
        }
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /**
     * One game tick: tasks queued since the last tick, START_SERVER_TICK, the tick counter, each world's
     * entities, END_SERVER_TICK (which sees the new {@link #method_3780()}).
     */
    public void tick() {
        checkRunning();
        runTasks();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        for (class_3218 world : method_3738()) {
            world.tickEntities();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Plumbing: runs {@code count} ticks. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** Shuts down as the game does: SERVER_STOPPING, every player disconnected, SERVER_STOPPED. */
    public void stop() {
        checkRunning();
        // Unlike Minecraft's shutdown, no world or player data is saved here.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            leave(player);
        }
        running = false;
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Runs {@code task} at once on the server thread, otherwise before the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Plumbing: a player joins: into the player list and the overworld, then ServerPlayConnectionEvents.JOIN. */
    public class_3222 join(String name, UUID uuid) {
        checkRunning();
        class_3222 player = new class_3222(overworld, name, uuid);
        player.method_5814(0.5, class_1937.GROUND_HEIGHT, 0.5);
        class_3244 connection = new class_3244(player);
        connections.put(player, connection);
        playerManager.add(player);
        overworld.method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, PACKET_SENDER, this);
        return player;
    }

    /** Plumbing: a player leaves: ServerPlayConnectionEvents.DISCONNECT, then out of the list and the world. */
    public void leave(class_3222 player) {
        class_3244 connection = connections.remove(player);
        if (connection == null) {
            throw new IllegalArgumentException("Player is not online: " + player);
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        playerManager.remove(player);
        player.method_31472();
    }

    /**
     * Plumbing: a client-to-server payload from {@code player} reaches the receiver registered with
     * ServerPlayNetworking; false when none is registered for its id.
     */
    public boolean receivePayload(class_3222 player, class_8710 payload) {
        return deliver(player, payload.method_56479(), payload);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_8710> boolean deliver(class_3222 player, class_8710.class_9154<T> id, class_8710 payload) {
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.getReceiver(id);
        if (receiver == null) {
            return false;
        }
        MinecraftServer server = this;
        receiver.receive((T) payload, new ServerPlayNetworking.Context() {
            @Override
            public class_3222 player() {
                return player;
            }

            @Override
            public MinecraftServer server() {
                return server;
            }
        });
        return true;
    }

    /** Plumbing. */
    public class_3218 getOverworld() {
        return overworld;
    }

    /** Plumbing. */
    public class_3218 getNether() {
        return nether;
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        // Only two worlds here; Minecraft also has the End.
        return List.of(overworld, nether);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Ticks run since start. */
    public int method_3780() {
        return ticks;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    /** The path inside the save folder (created when missing). */
    public Path method_27050(class_5218 path) {
        Path resolved = saveDir.resolve(path.getRelativePath()).normalize();
        try {
            // Created here; Minecraft's getSavePath only resolves the path, without creating it.
            Files.createDirectories(resolved);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return resolved;
    }

    public class_5455.class_6890 method_30611() {
        return registryManager;
    }

    /** Plumbing: the command manager (created by {@link #start()}). */
    public class_2170 getCommandManager() {
        return commandManager;
    }

    /** Plumbing: the console command source (no entity; feedback goes to {@link #consoleMessages}). */
    public class_2168 getCommandSource() {
        return class_2168.of(this, null);
    }

    /**
     * Plumbing: loads the loot table {@code id} from {@code source}: an empty builder passed through
     * LootTableEvents.MODIFY, then kept (replacing any table with that id).
     */
    public class_52 loadLootTable(class_2960 id, LootTableSource source) {
        class_5321<class_52> key = class_5321.method_29179(LOOT_TABLE_REGISTRY, id);
        class_52.class_53 builder = new class_52.class_53();
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, registryManager);
        class_52 table = builder.build();
        lootTables.put(key, table);
        return table;
    }

    /** Plumbing: a loaded loot table, or null. */
    public class_52 getLootTable(class_5321<class_52> key) {
        return lootTables.get(key);
    }

    /** Plumbing: the natural spawns of {@code group} in {@code biome}, as added through BiomeModifications. */
    public List<SpawnEntry> getSpawnEntries(class_5321<class_1959> biome, class_1311 group) {
        List<SpawnEntry> entries = new ArrayList<>();
        for (BiomeModifications.SpawnAddition spawn : BiomeModifications.getSpawns(biome, group)) {
            entries.add(new SpawnEntry(spawn.type(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
        }
        return entries;
    }

    /** Plumbing: one natural spawn of a biome. */
    public record SpawnEntry(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }

    private void checkRunning() {
        if (!running) {
            throw new IllegalStateException("Server is not running");
        }
    }
}
