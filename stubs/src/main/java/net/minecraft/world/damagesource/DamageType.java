// Stand-in for the game's damage type: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
