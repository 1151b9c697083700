/*
 * Keeps one companion item per player UUID in a static map and mirrors the whole map to a file in
 * the world's save directory. onServerStart loads the file and only then sets the initialized
 * flag. Until that happens, the setters and remover are ignored, while reads simply find nothing.
 * Each accepted change rewrites the entire file at once. onServerStop writes a final copy, empties
 * the map and forgets the server. The file holds a comma-joined "player_list" string of UUIDs and
 * an "items" compound keyed by those same UUID strings.
 */
package com.talletro.ghastlings.companion;

import com.talletro.ghastlings.Ghastlings;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_5218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Manages persistent storage of companion equipment data.
 * Uses a simple file-based approach.
 */
public class CompanionDataManager {
    
    private static final String DATA_FILE = "ghastlings_companions.dat";
    /**
     * The map stores its own copies. Callers receive copies from getCompanionItem, so outside
     * changes to a stack never reach the stored one.
     */
    private static final Map<UUID, class_1799> companionItems = new ConcurrentHashMap<>();
    private static boolean initialized = false;
    /**
     * Immediate saves need this reference to find the world directory. It is null outside a
     * running server.
     */
    private static MinecraftServer currentServer = null;
    
    public static void onServerStart(MinecraftServer server) {
        currentServer = server;
        // The map is filled before the initialized flag is set, so containers created during the
        // load skip their restore path.
        loadFromFile(server);
        initialized = true;
        Ghastlings.LOGGER.info("CompanionDataManager initialized, loaded {} entries", companionItems.size());
    }
    
    public static void onServerStop(MinecraftServer server) {
        // The file is written before the map is cleared. Reversing this order would save an empty
        // list.
        saveToFile(server);
        companionItems.clear();
        initialized = false;
        currentServer = null;
        Ghastlings.LOGGER.info("CompanionDataManager saved and cleared");
    }
    
    public static class_1799 getCompanionItem(UUID playerUUID) {
        class_1799 item = companionItems.get(playerUUID);
        Ghastlings.LOGGER.info("DataManager.getCompanionItem({}) = {}", playerUUID, item);
        // A missing entry yields the empty stack instead of null, so callers can always test with
        // method_7960.
        return item != null ? item.method_7972() : class_1799.field_8037;
    }
    
    public static void setCompanionItem(UUID playerUUID, class_1799 item) {
        if (!initialized) {
            Ghastlings.LOGGER.debug("DataManager.setCompanionItem ignored (not initialized yet)");
            return;
        }
        
        // Null and empty stacks both mean "no companion", so storing one deletes the entry rather
        // than keeping an empty value.
        if (item == null || item.method_7960()) {
            companionItems.remove(playerUUID);
            Ghastlings.LOGGER.info("DataManager.setCompanionItem({}) = REMOVED (empty)", playerUUID);
        } else {
            companionItems.put(playerUUID, item.method_7972());
            Ghastlings.LOGGER.info("DataManager.setCompanionItem({}) = {}", playerUUID, item);
        }
        
        // Save immediately
        if (currentServer != null) {
            // Each accepted change rewrites the whole file synchronously. For example, with three
            // stored players, one change re-encodes all three items.
            saveToFile(currentServer);
        }
    }
    
    public static void removeCompanionItem(UUID playerUUID) {
        if (!initialized) {
            Ghastlings.LOGGER.debug("DataManager.removeCompanionItem ignored (not initialized yet)");
            return;
        }
        
        companionItems.remove(playerUUID);
        Ghastlings.LOGGER.info("DataManager.removeCompanionItem({})", playerUUID);
        
        // Save immediately
        if (currentServer != null) {
            saveToFile(currentServer);
        }
    }
    
    private static void loadFromFile(MinecraftServer server) {
        try {
            // The file sits directly in the directory that method_27050 returns for
            // class_5218.field_24188, and saveToFile resolves the same path.
            Path worldPath = server.method_27050(class_5218.field_24188);
            File dataFile = worldPath.resolve(DATA_FILE).toFile();
            
            // A missing file, a null root, an absent or empty player list, or an absent items
            // compound each stops loading quietly and leaves the map as it was.
            if (!dataFile.exists()) {
                Ghastlings.LOGGER.info("No companion data file found, starting fresh");
                return;
            }
            
            // Read the compound from the data file; may return null
            class_2487 root = class_2507.method_10633(dataFile.toPath());
            if (root == null) {
                return;
            }
            
            // Registry lookup for registry-aware decoding
            class_7225.class_7874 registries = server.method_30611();
            
            Optional<String> playerListOpt = root.method_10558("player_list");
            if (playerListOpt.isEmpty() || playerListOpt.get().isEmpty()) {
                return;
            }
            
            String playerListStr = playerListOpt.get();
            
            // Get the items compound
            Optional<class_2487> itemsTagOpt = root.method_10562("items");
            if (itemsTagOpt.isEmpty()) {
                return;
            }
            class_2487 itemsTag = itemsTagOpt.get();
            
            // Split the player list manually
            String[] uuids = playerListStr.split(",");
            for (String uuidStr : uuids) {
                // Failures are caught per entry: a bad UUID or an undecodable item is logged, that
                // player is skipped, and the rest of the list still loads.
                try {
                    UUID playerUUID = UUID.fromString(uuidStr.trim());
                    if (itemsTag.method_10545(uuidStr)) {
                        // Get the tag - may return null
                        class_2520 itemTag = itemsTag.method_10580(uuidStr);
                        if (itemTag != null) {
                            // Decode with registry ops for item components
                            class_1799 item = class_1799.field_49266.decode(
                                registries.method_57093(class_2509.field_11560), 
                                itemTag
                            ).getOrThrow().getFirst();
                            if (!item.method_7960()) {
                                companionItems.put(playerUUID, item);
                                Ghastlings.LOGGER.info("Loaded companion item for {}: {}", playerUUID, item);
                            }
                        }
                    }
                } catch (Exception e) {
                    Ghastlings.LOGGER.warn("Failed to load companion item for: " + uuidStr, e);
                }
            }
        } catch (Exception e) {
            Ghastlings.LOGGER.error("Failed to load companion data", e);
        }
    }
    
    private static void saveToFile(MinecraftServer server) {
        try {
            Path worldPath = server.method_27050(class_5218.field_24188);
            File dataFile = worldPath.resolve(DATA_FILE).toFile();
            
            class_2487 root = new class_2487();
            class_2487 itemsTag = new class_2487();
            StringBuilder playerList = new StringBuilder();
            
            // Get registry ops for item components encoding
            class_7225.class_7874 registries = server.method_30611();
            
            // Example: players A and B produce player_list "A,B" and an items compound with keys A
            // and B, in the map's iteration order.
            for (Map.Entry<UUID, class_1799> entry : companionItems.entrySet()) {
                UUID playerUUID = entry.getKey();
                class_1799 item = entry.getValue();
                
                if (!item.method_7960()) {
                    // If one item fails to encode, it is left out of both the list and the items
                    // compound, so the two stay consistent and the other players are still
                    // written.
                    try {
                        // Encode with registry ops for item components
                        class_2520 itemTag = class_1799.field_49266.encodeStart(
                            registries.method_57093(class_2509.field_11560), 
                            item
                        ).getOrThrow();
                        itemsTag.method_10566(playerUUID.toString(), itemTag);
                        if (playerList.length() > 0) {
                            playerList.append(",");
                        }
                        playerList.append(playerUUID.toString());
                    } catch (Exception e) {
                        Ghastlings.LOGGER.warn("Failed to encode companion item for: " + playerUUID, e);
                    }
                }
            }
            
            root.method_10582("player_list", playerList.toString());
            root.method_10566("items", itemsTag);
            
            // Write the compound to the data file
            class_2507.method_10630(root, dataFile.toPath());
            Ghastlings.LOGGER.debug("Saved companion data to file");
        } catch (Exception e) {
            // Any failure in the whole save is logged and swallowed. Callers never see an
            // exception, and the previous file may remain.
            Ghastlings.LOGGER.error("Failed to save companion data", e);
        }
    }
    
    public static boolean isInitialized() {
        return initialized;
    }
}
