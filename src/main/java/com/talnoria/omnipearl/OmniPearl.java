/*
 * Runs once when the mod loads and sets up its shared content and services. It registers items,
 * entities, sounds, recipes and creative tabs, then networking and commands. It then starts the
 * echo manager and the two ghost handlers, and only after that loads the configuration. It logs a
 * message at the start and at the end.
 */
package com.talnoria.omnipearl;

import com.talnoria.omnipearl.command.OmniPearlCommands;
import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.echo.EchoManager;
import com.talnoria.omnipearl.ghost.GhostDespawnHandler;
import com.talnoria.omnipearl.ghost.GhostPlayerDisguise;
import com.talnoria.omnipearl.init.ModCreativeTabs;
import com.talnoria.omnipearl.init.ModEntities;
import com.talnoria.omnipearl.init.ModItems;
import com.talnoria.omnipearl.init.ModRecipes;
import com.talnoria.omnipearl.init.ModSounds;
import com.talnoria.omnipearl.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OmniPearl implements ModInitializer {
	/**
	 * The mod id serves as the logger name and, on the client, as the namespace of the key binding
	 * category.
	 */
	public static final String MODID = "omnipearl";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	@Override
	public void onInitialize() {
		// Log mod info
		LOGGER.info("Initializing OmniPearl Mod - Version 1.0.0 for Minecraft 1.21.9+");

		// Register all mod content
		ModItems.register();
		ModEntities.register();
		ModSounds.register();
		ModRecipes.register();
		ModCreativeTabs.register();

		// Register networking for client-server communication
		NetworkHandler.register();

		// Register commands
		OmniPearlCommands.register();

		// Initialize echo manager
		EchoManager.init();

		// Initialize ghost despawn handler
		GhostDespawnHandler.init();

		// Initialize ghost player disguise
		GhostPlayerDisguise.init();

		// Load configuration
		OmniPearlConfig.load();

		// Log success
		LOGGER.info("OmniPearl initialization complete");

		// Log recipe availability
		LOGGER.info("Recipe should be available: DED/ESE/DGD (D=Diamond, E=Ender Pearl, S=Echo Shard, G=Glowstone)");
		// These recipe lines only print text; nothing here checks that the recipe or its folder
		// was actually loaded.
		LOGGER.info("Recipe files should be loaded from: data/omnipearl/recipe/");
	}
}
