// Stand-in for Fabric API's ServerPlayNetworking: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.loader.stub.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return Connection.SERVER_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends to the player's client: encoded and decoded with the clientbound codec, then handed to the client's receiver. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        Connection.toClient(player.connection, PayloadTypeRegistry.clientboundPlay().transfer(payload));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, ServerPlayer player) {
    }
}
