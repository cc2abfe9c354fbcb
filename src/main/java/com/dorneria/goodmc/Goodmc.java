/*
 * Registers network packets at mod startup, loads the server config when the server starts, and
 * sends each joining player the raw config file text in a ConfigInitPacket. The join handler reads
 * the file from ConfigHandler.SERVER's path, which the start handler sets up by calling init.
 */
package com.dorneria.goodmc;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.networks.Packets;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Goodmc implements ModInitializer {
	public static final String MODID = "goodmc";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	public void onInitialize() {
		Packets.register();
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			Path worldPath = server.getWorldPath(LevelResource.ROOT);
			// The config sits next to the world folder, at serverconfig/goodmc.json under the
			// parent of the world path.
			Path configPath = worldPath.getParent().resolve("serverconfig/goodmc.json");

			Config.init(ConfigHandler.Type.SERVER);
			// Both sections are registered before init is handed the file path.
			ConfigHandler.SERVER.register(Config.MECHANICS);
			ConfigHandler.SERVER.register(Config.MODDED_SWORDS);
			ConfigHandler.SERVER.init(configPath);
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			String json;
			try {
				json = Files.readString(ConfigHandler.SERVER.getPath());
			} catch (IOException e) {
				// If the file can't be read, the player gets no config packet and the join goes
				// on.
				e.printStackTrace();
				return;
			}
			ServerPlayNetworking.send(
				handler.player, new ConfigInitPacket(json));
		});
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MODID, path);
	}
}
