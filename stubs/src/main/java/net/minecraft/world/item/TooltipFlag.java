// Stand-in for the game's tooltip flag: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED;

    public boolean isAdvanced() { return this == ADVANCED; }
}
