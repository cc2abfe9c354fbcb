// Stand-in for the game's ServerGamePacketListenerImpl: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server.network;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The server end of one player's connection; client is the linked client end, null when nobody plays it. */
public class ServerGamePacketListenerImpl {
    public final MinecraftServer server;
    public final ServerPlayer player;
    public ClientPacketListener client;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }
}
