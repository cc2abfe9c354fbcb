// Stand-in for Fabric's networking glue between a client and a server: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.loader.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** Hands payloads (already through their codec) to the receivers of the other end. */
public final class Connection {
    /**
     * Each payload goes straight to the other side's receiver on the calling thread, with no
     * connection in between, whereas Fabric runs play payload receivers on the receiving game
     * thread; a payload whose type has no receiver is dropped, and toServer with no integrated
     * server only records the payload in SENT.
     */
    public static final Map<CustomPacketPayload.Type<?>, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new ConcurrentHashMap<>();
    private static final List<CustomPacketPayload> SENT = Collections.synchronizedList(new ArrayList<>());

    /** What the client sent to a remote server, oldest first. */
    public static List<CustomPacketPayload> sent() {
        synchronized (SENT) {
            return List.copyOf(SENT);
        }
    }

    /** A remote server's payload arriving at the client. */
    public static void receive(CustomPacketPayload payload) {
        toClient(Minecraft.getInstance().getConnection(), PayloadTypeRegistry.clientboundPlay().transfer(payload));
    }

    public static void toClient(ServerGamePacketListenerImpl handler, CustomPacketPayload payload) {
        if (handler != null) toClient(handler.client, payload);
    }

    @SuppressWarnings("unchecked")
    private static void toClient(ClientPacketListener client, CustomPacketPayload payload) {
        var receiver = (ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) CLIENT_RECEIVERS.get(payload.type());
        if (client != null && receiver != null)
            receiver.receive(payload, new ClientPlayNetworking.Context(client.minecraft, client.minecraft.player));
    }

    @SuppressWarnings("unchecked")
    public static void toServer(ClientPacketListener client, CustomPacketPayload payload) {
        if (client.server == null) {
            SENT.add(payload);
            return;
        }
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) SERVER_RECEIVERS.get(payload.type());
        if (receiver != null)
            receiver.receive(payload, new ServerPlayNetworking.Context(client.server.server, client.server.player));
    }

    static void reset() {
        SERVER_RECEIVERS.clear();
        CLIENT_RECEIVERS.clear();
        SENT.clear();
        PayloadTypeRegistry.clearAll();
    }
}
