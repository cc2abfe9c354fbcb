// Stand-in for the game's hand enum: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
