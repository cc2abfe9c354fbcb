// Stand-in for the game's bed block: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class BedBlock extends Block {
    private final DyeColor color;

    public BedBlock(DyeColor color) {
        super(color.getMapColor());
        this.color = color;
    }

    public DyeColor getColor() { return color; }
}
