// Stand-in for Fabric API's ClientPlayNetworking: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.stub.Connection;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return Connection.CLIENT_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends to the server the client is connected to: encoded and decoded with the serverbound codec. */
    public static void send(CustomPacketPayload payload) {
        var connection = Minecraft.getInstance().getConnection();
        if (connection == null) throw new IllegalStateException("Cannot send a payload while not in game");
        Connection.toServer(connection, PayloadTypeRegistry.serverboundPlay().transfer(payload));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client, LocalPlayer player) {
    }
}
