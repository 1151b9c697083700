/*
 * Runs once when the client starts. It registers the shared ghast soul model layer, binds each
 * ghast soul entity type and the keeper to its renderer, and binds the soul smithing table menu
 * type to its screen. The soul renderers shown here all build GhastSoulModel from that one
 * GHAST_SOUL layer and differ mainly in texture. Each renderer is passed as a constructor
 * reference, so the renderer is built later, when its context can supply the registered layer.
 */
package com.talletro.ghastlings.client;

import com.talletro.ghastlings.Ghastlings;
import com.talletro.ghastlings.client.model.GhastSoulModel;
import com.talletro.ghastlings.client.model.ModModelLayers;
import com.talletro.ghastlings.client.render.EnderGhastSoulRenderer;
import com.talletro.ghastlings.client.render.FireGhastSoulRenderer;
import com.talletro.ghastlings.client.render.GhastSoulRenderer;
import com.talletro.ghastlings.client.render.HealingGhastSoulRenderer;
import com.talletro.ghastlings.client.render.IceGhastSoulRenderer;
import com.talletro.ghastlings.client.render.KeeperRenderer;
import com.talletro.ghastlings.client.render.LightningGhastSoulRenderer;
import com.talletro.ghastlings.client.render.PoisonGhastSoulRenderer;
import com.talletro.ghastlings.client.render.WaterGhastSoulRenderer;
import com.talletro.ghastlings.client.render.WindGhastSoulRenderer;
import com.talletro.ghastlings.client.render.WitherGhastSoulRenderer;
import com.talletro.ghastlings.client.screen.SoulSmithingTableScreen;
import com.talletro.ghastlings.registry.ModEntities;
import com.talletro.ghastlings.registry.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

public class GhastlingsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// This log line and the one at the end mark the start and end of client setup.
		Ghastlings.LOGGER.info("Initializing Ghastlings client!");

		// Register model layers
		EntityModelLayerRegistry.registerModelLayer(ModModelLayers.GHAST_SOUL, GhastSoulModel::createBodyLayer);

		// Register entity renderers
		EntityRendererRegistry.register(ModEntities.GHAST_SOUL, GhastSoulRenderer::new);
		// The fire, healing and ice renderers switch to a power texture while the state's
		// isShooting flag is set. For the healing soul, that flag is copied from isHealing.
		EntityRendererRegistry.register(ModEntities.FIRE_GHAST_SOUL, FireGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.KEEPER, KeeperRenderer::new);
		EntityRendererRegistry.register(ModEntities.LIGHTNING_GHAST_SOUL, LightningGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.HEALING_GHAST_SOUL, HealingGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.WIND_GHAST_SOUL, WindGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.ICE_GHAST_SOUL, IceGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.POISON_GHAST_SOUL, PoisonGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.WATER_GHAST_SOUL, WaterGhastSoulRenderer::new);
		EntityRendererRegistry.register(ModEntities.WITHER_GHAST_SOUL, WitherGhastSoulRenderer::new);
		// EnderGhastSoulRenderer subclasses GhastSoulRenderer, so it keeps the base smoothed tilt
		// and changes only the texture.
		EntityRendererRegistry.register(ModEntities.ENDER_GHAST_SOUL, EnderGhastSoulRenderer::new);

		// Register screens
		class_3929.method_17542(ModMenuTypes.SOUL_SMITHING_TABLE, SoulSmithingTableScreen::new);

		Ghastlings.LOGGER.info("Ghastlings client initialized!");
	}
}
