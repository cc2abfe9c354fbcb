// Stand-in for Fabric Loader's ModInitializer: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
