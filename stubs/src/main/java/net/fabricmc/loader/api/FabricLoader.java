// Stand-in for Fabric Loader's FabricLoader: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.loader.stub.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Launcher.gameDir().resolve("config");
    }
}
