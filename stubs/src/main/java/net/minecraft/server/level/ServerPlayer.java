// Stand-in for the game's server-side player: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /** Hunger is ticked on the server only. */
    @Override
    public void tick() {
        super.tick();
        getFoodData().tick(this);
    }
}
