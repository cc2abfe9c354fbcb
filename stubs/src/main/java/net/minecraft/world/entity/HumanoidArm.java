// Stand-in for the game's arm side: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

    public HumanoidArm getOpposite() { return this == LEFT ? RIGHT : LEFT; }
}
