// Stand-in for the game's server: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final boolean dedicated;
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    public MinecraftServer(Path worldDir, boolean dedicated) {
        this.worldDir = worldDir.toAbsolutePath().normalize();
        this.dedicated = dedicated;
    }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public boolean isDedicatedServer() { return dedicated; }

    /** Queues a task for the server thread's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, then ticks every entity of the level, players included. */
    public void tickServer() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        tickCount++;
        overworld.tickEntities();
    }
}
