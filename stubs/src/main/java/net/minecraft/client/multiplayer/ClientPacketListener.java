// Stand-in for the game's ClientPacketListener: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** The client end of a connection; server is the linked server end, null on a remote server. */
public class ClientPacketListener {
    public final Minecraft minecraft;
    public final ServerGamePacketListenerImpl server;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl server) {
        this.minecraft = minecraft;
        this.server = server;
    }
}
