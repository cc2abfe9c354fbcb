// Stand-in for the game's ItemInHandLayer: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/** Submits the item held in each arm, at the hand of the (humanoid) arm's pose. */
public class ItemInHandLayer {
    private final HumanoidModel model;

    public ItemInHandLayer(HumanoidModel model) {
        this.model = model;
    }

    public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        submitArmWithItem(state, state.rightHandItemState, state.rightHandItemStack, HumanoidArm.RIGHT, poseStack, collector, light);
        submitArmWithItem(state, state.leftHandItemState, state.leftHandItemStack, HumanoidArm.LEFT, poseStack, collector, light);
    }

    protected void submitArmWithItem(LivingEntityRenderState state, ItemStackRenderState item, ItemStack stack, HumanoidArm arm,
            PoseStack poseStack, SubmitNodeCollector collector, int light) {
        if (item.isEmpty()) return;
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.pushPose();
        // The game moves to the hand with the model's translateToHand; this uses a fixed offset
        // and only the arm's xRot, so yRot and zRot are ignored.
        poseStack.translate(side * -0.3125, 0.125, 0);
        if (state instanceof HumanoidRenderState) {
            poseStack.rotate(Axis.XP.rotation((arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm).xRot));
        }
        poseStack.rotate(Axis.XP.rotationDegrees(-90.0F));
        poseStack.rotate(Axis.YP.rotationDegrees(180.0F));
        poseStack.translate(side / 16.0, 0.125, -0.625);
        item.submit(poseStack, collector, light, 0, 0);
        poseStack.popPose();
    }
}
