// Stand-in for the game's dye colours: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

import net.minecraft.world.level.material.MapColor;

public enum DyeColor {
    WHITE(0xF0F0F0, MapColor.SNOW), RED(0xB3312C, MapColor.COLOR_RED);

    private final int fireworkColor;
    private final MapColor mapColor;

    DyeColor(int fireworkColor, MapColor mapColor) {
        this.fireworkColor = fireworkColor;
        this.mapColor = mapColor;
    }

    public int getFireworkColor() { return fireworkColor; }
    public MapColor getMapColor() { return mapColor; }
}
