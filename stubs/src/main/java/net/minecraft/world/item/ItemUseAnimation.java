// Stand-in for the game's item use animations: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

public enum ItemUseAnimation { NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW }
