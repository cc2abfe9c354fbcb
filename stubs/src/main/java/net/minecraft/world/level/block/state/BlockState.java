// Stand-in for the game's block state: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    /** The block's own map colour; level and position (may be null) do not change it here. */
    public MapColor getMapColor(Object level, Object pos) { return block.defaultMapColor(); }
}
