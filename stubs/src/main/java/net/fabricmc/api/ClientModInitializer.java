// Stand-in for Fabric Loader's ClientModInitializer: plain behaviour written for GoodMC's build, not the real thing.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
