/*
 * Client entry point that wires up networking, configs, a custom item tint source and a per-tick
 * cleanup. Payload types are registered here only when the server side has not already done so.
 * The receivers, client config sections and bed tint id are set up every time. Server config
 * sections are registered when the client joins a server that is not an integrated singleplayer
 * one.
 */
package com.dorneria.goodmc.client;

import com.dorneria.goodmc.client.graphics.ItemStates;
import com.dorneria.goodmc.client.networks.CompatSyncPacketClient;
import com.dorneria.goodmc.client.networks.ConfigInitPacketClient;
import com.dorneria.goodmc.client.networks.ConfigSyncPacketClient;
import com.dorneria.goodmc.client.networks.SwordBlockingPacketClient;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.networks.Packets;
import com.dorneria.goodmc.networks.packets.CompatSyncPacket;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;
import com.dorneria.goodmc.networks.packets.ConfigSyncPacket;
import com.dorneria.goodmc.networks.packets.SwordBlockingPacket;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.resources.Identifier;

public class GoodMCClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Skipped when the shared server setup has already registered these types, so each payload
        // type is registered once.
        if (!Packets.serverRegistered) {
            this.registerPackets();
        }
        registerPacketReceivers();
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("goodmc.json");
        // Runs before the register calls below, and init(configPath) runs after all three, so
        // loading from goodmc.json covers every client section.
        Config.init(ConfigHandler.Type.CLIENT);
        ConfigHandler.CLIENT.register(Config.VISUALS);
        ConfigHandler.CLIENT.register(Config.MODDED_TOOLS);
        ConfigHandler.CLIENT.register(Config.BLACKLIST);
        ConfigHandler.CLIENT.init(configPath);

        // Also register server configs on the client side when not in singleplayer
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // With an integrated server in the same process this step is skipped.
            if (!client.hasSingleplayerServer()) {
                Config.init(ConfigHandler.Type.SERVER);
                ConfigHandler.SERVER.register(Config.MODDED_SWORDS);
                ConfigHandler.SERVER.register(Config.MECHANICS);
            }
        });

        // Makes "goodmc:bed_color" usable as a tint source id, decoded with BedTintSource's unit
        // codec.
        ItemTintSources.ID_MAPPER.put(Identifier.fromNamespaceAndPath("goodmc", "bed_color"), BedTintSource.MAP_CODEC);

        // Runs at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> ItemStates.cleanup());
    }

    private void registerPackets() {
        PayloadTypeRegistry.clientboundPlay().register(SwordBlockingPacket.TYPE, SwordBlockingPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ConfigSyncPacket.TYPE, ConfigSyncPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(CompatSyncPacket.TYPE, CompatSyncPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ConfigInitPacket.TYPE, ConfigInitPacket.CODEC);
    }

    private void registerPacketReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(SwordBlockingPacket.TYPE, SwordBlockingPacketClient::handleClient);
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPacket.TYPE, ConfigSyncPacketClient::handleClient);
        ClientPlayNetworking.registerGlobalReceiver(CompatSyncPacket.TYPE, CompatSyncPacketClient::handleClient);
        ClientPlayNetworking.registerGlobalReceiver(ConfigInitPacket.TYPE, ConfigInitPacketClient::handleClient);
    }
}
