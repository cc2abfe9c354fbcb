// Stand-in for the game's block: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class Block {
    private final MapColor mapColor;
    private final BlockState defaultState = new BlockState(this);

    public Block(MapColor mapColor) { this.mapColor = mapColor; }

    public MapColor defaultMapColor() { return mapColor; }
    public BlockState defaultBlockState() { return defaultState; }
}
