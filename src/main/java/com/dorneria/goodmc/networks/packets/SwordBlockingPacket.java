/*
 * Carries a player's sword-blocking state for one hand. A client sends it to the server, which
 * applies the state to the sending player through CommonModHelper.setBlocking and then sends each
 * connected player a copy stamped with the sender's UUID, so receivers can tell whose state
 * changed. CODEC writes the flag, the hand as its enum ordinal and the UUID as two variable-length
 * longs, and create rebuilds the record from those four values.
 */
package com.dorneria.goodmc.networks.packets;

import com.dorneria.goodmc.util.CommonModHelper;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public record SwordBlockingPacket(boolean blocking, InteractionHand hand, UUID playerUUID)
        implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SwordBlockingPacket> TYPE =
            new CustomPacketPayload.Type<>(
                    Identifier.fromNamespaceAndPath("goodmc", "sword_blocking_packet"));
    /**
     * The UUID is split into its most and least significant 64 bits, and create receives them in
     * that same order.
     */
    public static final StreamCodec<FriendlyByteBuf, SwordBlockingPacket> CODEC = StreamCodec
            .composite(ByteBufCodecs.BOOL, SwordBlockingPacket::blocking, ByteBufCodecs.VAR_INT,
                    (sbp) -> sbp.hand.ordinal(), ByteBufCodecs.VAR_LONG,
                    (sbp) -> sbp.playerUUID.getMostSignificantBits(), ByteBufCodecs.VAR_LONG,
                    (sbp) -> sbp.playerUUID.getLeastSignificantBits(),
                    SwordBlockingPacket::create);

    /**
     * Decode-side factory that turns the ordinal back into an InteractionHand and joins the two
     * halves back into a UUID.
     */
    public static SwordBlockingPacket create(boolean blocking, int handOrdinal, long uuidMost,
            long uuidLeast) {
        InteractionHand[] hands = InteractionHand.values();
        // An ordinal outside the enum range makes decoding fail with IllegalArgumentException
        // instead of indexing past the array; with the two hands, ordinal 2 or -1 throws.
        if (handOrdinal < 0 || handOrdinal >= hands.length)
            throw new IllegalArgumentException("Invalid hand ordinal: " + handOrdinal);
        return new SwordBlockingPacket(blocking, hands[handOrdinal],
                new UUID(uuidMost, uuidLeast));
    }

    public static void handleServer(SwordBlockingPacket packet,
            ServerPlayNetworking.Context context) {
        Player player = context.player();

        // The state is applied to the connection's own player, using only the packet's hand and
        // flag; the UUID the client put in the packet is not read here.
        CommonModHelper.setBlocking(player, packet.hand, packet.blocking);
        MinecraftServer server = context.server();
        // Every player, the sender included, receives the update, and each copy carries the
        // sender's UUID taken from the server-side player.
        for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(serverPlayer,
                    new SwordBlockingPacket(packet.blocking, packet.hand, player.getUUID()));
        }
    }

    public static void handleClient(SwordBlockingPacket packet,
            ClientPlayNetworking.Context context) {}

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "";
    }
}
