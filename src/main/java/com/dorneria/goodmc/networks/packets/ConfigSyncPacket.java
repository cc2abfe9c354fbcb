/*
 * Carries one boolean mechanics setting, named by a string, from an admin client to the server.
 * The server stores the value in the mechanics config, saves the server config and sends the same
 * name and value to every connected player. CODEC writes the name as UTF-8 and then the flag as a
 * boolean, and rebuilds records through create.
 */
package com.dorneria.goodmc.networks.packets;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.util.CommonModHelper;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record ConfigSyncPacket(String name, boolean value) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConfigSyncPacket> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("goodmc", "config_sync_packet"));
    public static final StreamCodec<FriendlyByteBuf, ConfigSyncPacket> CODEC = StreamCodec
            .composite(ByteBufCodecs.STRING_UTF8, ConfigSyncPacket::name, ByteBufCodecs.BOOL, ConfigSyncPacket::value,
                    ConfigSyncPacket::create);

    /**
     * Factory that CODEC calls on decode; it passes both fields to the canonical constructor
     * unchanged.
     */
    public static ConfigSyncPacket create(String name, boolean value) {
        return new ConfigSyncPacket(name, value);
    }

    public static void handleServer(ConfigSyncPacket packet, ServerPlayNetworking.Context context) {
        Player sender = context.player();

        // A non-admin sender is dropped without logging, unlike in the compat handler.
        if (!CommonModHelper.isAdmin(sender)) return;

        String name = packet.name;
        boolean value = packet.value;
        // Updating and saving run on a new thread; unlike the compat handler, this one does not
        // wait for the config to report loaded before it broadcasts.
        new Thread(() -> {
            // The setting is looked up by the packet's name; for an unknown name configValue is
            // null and set throws on the worker thread, so nothing is saved or broadcast.
            Config.ConfigValue<Boolean> configValue = Config.MECHANICS.getValues().get(name);
            configValue.set(value);
            ConfigHandler.SERVER.save();

            // The broadcast is posted back to the server thread, and every player, the sender
            // included, receives the new value.
            context.server().execute(() -> {
                for (ServerPlayer serverPlayer : context.server().getPlayerList().getPlayers())
                    ServerPlayNetworking.send(serverPlayer, new ConfigSyncPacket(name, value));
            });
        }).start();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
