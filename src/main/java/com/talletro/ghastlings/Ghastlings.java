/*
 * Serves as the Fabric entry point that wires the whole mod together when it loads. It calls each
 * registry and subsystem initializer once, in a fixed sequence. It then attaches companion data
 * handling to server start and stop, and adds the companion command whenever commands are
 * registered. The only state it owns is the mod id and logger, which other classes such as
 * ModCriteria read.
 */
package com.talletro.ghastlings;

import com.talletro.ghastlings.advancement.ModCriteria;
import com.talletro.ghastlings.command.CompanionCommand;
import com.talletro.ghastlings.companion.CompanionDataManager;
import com.talletro.ghastlings.companion.CompanionEvents;
import com.talletro.ghastlings.companion.CompanionManager;
import com.talletro.ghastlings.network.CompanionNetworking;
import com.talletro.ghastlings.registry.ModBlockEntities;
import com.talletro.ghastlings.registry.ModBlocks;
import com.talletro.ghastlings.registry.ModCreativeTab;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModItems;
import com.talletro.ghastlings.registry.ModLootTables;
import com.talletro.ghastlings.registry.ModMenuTypes;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class.
 */
public class Ghastlings implements ModInitializer {

	/**
	 * Namespace for the mod's identifiers; ModCriteria, for example, builds its soul_bound id from
	 * it.
	 */
	public static final String MOD_ID = "ghastlings";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Ghastlings mod!");

		// Initialize data components first
		ModDataComponents.initialize();

		// Initialize block and item registries
		ModBlocks.initialize();
		ModBlockEntities.initialize();
		ModEntities.initialize();
		ModItems.initialize();
		ModMenuTypes.initialize();
		ModCriteria.initialize();

		// Companion mechanics
		CompanionManager.initialize();
		CompanionEvents.initialize();

		// Register loot table modifications
		ModLootTables.initialize();

		// Register creative tab
		ModCreativeTab.initialize();

		// Register networking
		CompanionNetworking.initialize();

		// Register server lifecycle events for companion data
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			// SERVER_STARTED fires once the server is running, so the data manager receives a live
			// server instance.
			CompanionDataManager.onServerStart(server);
		});
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			// SERVER_STOPPING fires before shutdown completes, so the data manager gets the server
			// while it still exists.
			CompanionDataManager.onServerStop(server);
		});

		// Register commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess,
				environment) -> CompanionCommand.register(dispatcher));

		LOGGER.info("Ghastlings mod initialized!");
	}
}
