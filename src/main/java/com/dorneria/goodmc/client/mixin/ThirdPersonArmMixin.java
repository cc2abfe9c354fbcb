/*
 * After HumanoidModel.setupAnim poses a player, this lowers the blocking arm's x rotation by 0.7
 * radians. It runs at TAIL, so the change is added to the vanilla pose instead of being
 * overwritten by it. Blocking flags come from the render state cast to
 * ILivingEntityRenderStateMixin. ModHelper.getHandSide maps the hand to an arm, and only that arm
 * is rotated.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.ILivingEntityRenderStateMixin;
import com.dorneria.goodmc.client.util.ModHelper;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class ThirdPersonArmMixin {
    @Shadow @Final public ModelPart rightArm;
    @Shadow @Final public ModelPart leftArm;
    /**
     * These record the hand and state of the latest transform; each call to goodmc$transform
     * overwrites them.
     */
    @Unique private InteractionHand goodmc$hand;
    @Unique private HumanoidRenderState goodmc$state;

    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void changePlayerArmAngle(HumanoidRenderState renderState, CallbackInfo ci) {
        // Humanoids that are not players keep their vanilla pose.
        if (renderState.entityType != EntityTypes.PLAYER) {
            return;
        }

        var newRenderState = (ILivingEntityRenderStateMixin)renderState;
        if (newRenderState.goodmc$isBlocking()) {
            // The main hand wins, so when both hands block, only the main hand's arm rotates.
            if (newRenderState.goodmc$isBlockingMainhand()) {
                this.goodmc$transform(renderState, InteractionHand.MAIN_HAND);
            } else if (newRenderState.goodmc$isBlockingOffhand()) {
                this.goodmc$transform(renderState, InteractionHand.OFF_HAND);
            }
        }
    }

    @Unique
    private void goodmc$transform(HumanoidRenderState state, InteractionHand hand) {
        HumanoidArm arm = ModHelper.getHandSide(state, hand);
        this.goodmc$hand = hand;
        this.goodmc$state = state;

        this.goodmc$rotateArm(arm);
    }

    @Unique
    private void goodmc$rotateArm(HumanoidArm arm) {
        // only the x axis is rotated here
        if (arm == HumanoidArm.RIGHT) {
            // Subtracting keeps the vanilla swing underneath; for example, xRot 0.2 becomes -0.5.
            this.rightArm.xRot -= 0.7f;
        } else {
            this.leftArm.xRot -= 0.7f;
        }
    }
}
