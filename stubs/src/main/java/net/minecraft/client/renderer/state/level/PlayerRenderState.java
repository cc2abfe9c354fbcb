// Stand-in for the game's PlayerRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.entity.HumanoidArm;

public class PlayerRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
}
