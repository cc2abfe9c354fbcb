/*
 * Registers the mod's four custom payload types for both play directions and attaches a
 * server-side receiver to each, so register() has to run before any of these packets is sent or
 * received. Each type is registered clientbound and serverbound with the same codec, because each
 * travels both ways: a client sends it and the server sends the same type back out to players.
 * serverRegistered becomes true on the first call and nothing in this class resets it.
 */
package com.dorneria.goodmc.networks;

import com.dorneria.goodmc.networks.packets.CompatSyncPacket;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;
import com.dorneria.goodmc.networks.packets.ConfigSyncPacket;
import com.dorneria.goodmc.networks.packets.SwordBlockingPacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class Packets {
    /**
     * Public flag that other code can read to tell whether register() has run in this process.
     */
    public static boolean serverRegistered = false;

    public static void register() {
        // Set before any registration call, so the flag is already true even if one of the calls
        // below throws.
        serverRegistered = true;

        // The same TYPE and CODEC pair is used in both directions, so a packet built on one side
        // decodes with identical fields on the other.
        PayloadTypeRegistry.clientboundPlay().register(SwordBlockingPacket.TYPE, SwordBlockingPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SwordBlockingPacket.TYPE, SwordBlockingPacket.CODEC);
        // A global receiver applies to every player connection, not to a single one.
        ServerPlayNetworking.registerGlobalReceiver(SwordBlockingPacket.TYPE, SwordBlockingPacket::handleServer);

        PayloadTypeRegistry.clientboundPlay().register(ConfigSyncPacket.TYPE, ConfigSyncPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ConfigSyncPacket.TYPE, ConfigSyncPacket.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ConfigSyncPacket.TYPE, ConfigSyncPacket::handleServer);

        PayloadTypeRegistry.clientboundPlay().register(CompatSyncPacket.TYPE, CompatSyncPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(CompatSyncPacket.TYPE, CompatSyncPacket.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CompatSyncPacket.TYPE, CompatSyncPacket::handleServer);

        PayloadTypeRegistry.clientboundPlay().register(ConfigInitPacket.TYPE, ConfigInitPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ConfigInitPacket.TYPE, ConfigInitPacket.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ConfigInitPacket.TYPE, ConfigInitPacket::handleServer);
    }
}
