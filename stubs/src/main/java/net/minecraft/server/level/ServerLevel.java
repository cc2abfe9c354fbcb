// Stand-in for the game's server level: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    @Override public boolean isClientSide() { return false; }
}
