// Stand-in for the game's player abilities: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying, instabuild;
}
