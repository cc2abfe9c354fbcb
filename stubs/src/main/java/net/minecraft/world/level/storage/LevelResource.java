// Stand-in for the game's world folder names: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
