/*
 * Defines a payload that carries one JSON string. CODEC writes it as a single UTF-8 string, and
 * TYPE, which type() returns for every instance, lets the registry in Packets pair the payload
 * with that codec.
 */
package com.dorneria.goodmc.networks.packets;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ConfigInitPacket(String json) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConfigInitPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("goodmc", "config_init_packet"));
    /**
     * The json accessor supplies the value when encoding, and the canonical constructor rebuilds
     * the record when decoding.
     */
    public static final StreamCodec<FriendlyByteBuf, ConfigInitPacket> CODEC = StreamCodec
            .composite(ByteBufCodecs.STRING_UTF8, ConfigInitPacket::json, ConfigInitPacket::new);

    public static void handleServer(ConfigInitPacket packet, ServerPlayNetworking.Context context) {}

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
