// Stand-in for the game's HumanoidModel: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

public class HumanoidModel {
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();

    /** An arm holding something is raised by 0.1 pi; the main arm swings by up to 1.2 rad. */
    public void setupAnim(HumanoidRenderState state) {
        rightArm.xRot = state.rightHandItemStack.isEmpty() ? 0.0F : -0.1F * Mth.PI;
        leftArm.xRot = state.leftHandItemStack.isEmpty() ? 0.0F : -0.1F * Mth.PI;
        if (state.attackTime > 0) {
            (state.mainArm == HumanoidArm.RIGHT ? rightArm : leftArm).xRot -= Mth.sin(state.attackTime * Mth.PI) * 1.2F;
        }
    }
}
