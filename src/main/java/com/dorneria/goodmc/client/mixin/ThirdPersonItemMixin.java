/*
 * Hooks the game's held-item layer so that, for each arm drawn with an item, a new AnimationEngine
 * built from the entity's render state, the pose stack and that arm runs renderThirdPerson just
 * before ItemStackRenderState.submit is invoked.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.AnimationEngine;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses each arm's held item in third person, just before it is submitted.
 */
@Mixin(ItemInHandLayer.class)
public class ThirdPersonItemMixin {
    /**
     * An INVOKE point runs right before the submit call, so any pose changes the method made
     * earlier are already on the stack and the engine's changes apply on top of them.
     */
    @Inject(method = "submitArmWithItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V"))
    private void renderThirdPerson(LivingEntityRenderState state, ItemStackRenderState item, ItemStack stack, HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        new AnimationEngine(state, poseStack, arm).renderThirdPerson();
    }
}
