// Stand-in for the game's Options: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use");
}
