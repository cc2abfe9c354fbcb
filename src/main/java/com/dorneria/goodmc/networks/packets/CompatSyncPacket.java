/*
 * Carries a list of item names from an admin client to the server. The server stores the list as
 * the modded-swords config entry, saves the server config and then sends the same list to every
 * connected player. CODEC encodes the record's one field as a list of UTF-8 strings, and type()
 * returns TYPE so the registry set up in Packets can pair instances with that codec.
 */
package com.dorneria.goodmc.networks.packets;

import com.dorneria.goodmc.Goodmc;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.util.CommonModHelper;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record CompatSyncPacket(List<String> items) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<CompatSyncPacket> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("goodmc", "compat_sync_packet"));
    /**
     * The list codec writes a count followed by each string; decoding rebuilds the record through
     * the canonical constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, CompatSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), CompatSyncPacket::items, CompatSyncPacket::new);

    public static void handleServer(CompatSyncPacket packet, ServerPlayNetworking.Context context) {
        Player sender = context.player();

        // A non-admin sender is logged by name and dropped, so neither the config nor any client
        // is touched.
        if (!CommonModHelper.isAdmin(sender)) {
            Goodmc.LOGGER.warn("Unauthorized COMPAT sync attempt from: " + sender.getName().getString());
            return;
        }

        List<String> items = packet.items;
        // Saving and waiting run on a fresh thread, so the network handler returns immediately; the
        // broadcast is handed back to the server thread.
        new Thread(() -> {
            // The entry is keyed by the simple class name of the MODDED_SWORDS object; if no value
            // sits under that key, value is null and the set call throws on the worker thread, so
            // nothing is saved or broadcast.
            String section = Config.MODDED_SWORDS.getClass().getSimpleName();
            Config.ConfigValue<String[]> value = Config.MODDED_SWORDS.getValues().get(section);
            value.set(items.toArray(String[]::new));
            ConfigHandler.SERVER.save();
            // Waits on the worker thread until the server config reports loaded, so the broadcast
            // below is never queued before that.
            while (!ConfigHandler.SERVER.loaded()) {
                /* spin-lock */}

            // Each player, the sender included, receives a fresh packet holding the list exactly
            // as the admin sent it.
            context.server().execute(() -> {
                for (ServerPlayer serverPlayer : context.server().getPlayerList().getPlayers())
                    ServerPlayNetworking.send(serverPlayer, new CompatSyncPacket(packet.items));
            });
        }).start();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
