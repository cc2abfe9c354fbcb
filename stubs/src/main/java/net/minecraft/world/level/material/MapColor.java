// Stand-in for the game's map colours: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor SNOW = new MapColor(0xFFFFFF);
    public static final MapColor COLOR_RED = new MapColor(0x993333);
    public final int col;

    public MapColor(int col) { this.col = col; }
}
