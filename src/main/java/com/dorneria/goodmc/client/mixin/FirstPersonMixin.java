/*
 * Adjusts first-person arm and item rendering. Two ModifyVariable hooks at the head of
 * submitArmWithItem zero the equip progress while a bow is in use with OLD_BOW on, and hide the
 * vanilla swing while blocking, keeping the progress in goodmc$swingProgress. Just before the held
 * stack is submitted, renderFirstPerson hands that stored progress to an AnimationEngine kept for
 * each hand. The head hooks run before the inner injection within the same call, so the stored
 * progress belongs to the arm being drawn.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.AnimationEngine;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class FirstPersonMixin {
    /**
     * Carries the swing progress from preventVanillaSwingIfNecessary to renderFirstPerson; it is 0
     * while blocking with BLOCKHITTING off.
     */
    @Unique
    private float goodmc$swingProgress;

    /**
     * One engine per hand, built on first use and afterwards refreshed with each call's values.
     */
    @Unique
    private AnimationEngine goodmc$main = null;

    @Unique
    private AnimationEngine goodmc$off = null;

    // Prevent item dipping while using a bow
    @Unique
    private boolean goodmc$preventItemDipping() {
        // TODO: Make prevent dip work for every use item
        if (Config.VISUALS.OLD_BOW.get() && ModHelper.isHoldingBow()) {
            var player = Minecraft.getInstance().player;
            // Dipping is stopped only while the bow is in use and ModHelper.shouldPreventDip also
            // agrees.
            if (player.isUsingItem() && ModHelper.shouldPreventDip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * ordinal counts only float parameters: partialTicks is 0, xRot 1, attack 2 and equipProgress
     * 3, so this hook rewrites equipProgress.
     */
    @ModifyVariable(method = "submitArmWithItem", at = @At("HEAD"), ordinal = 3, argsOnly = true)
    private float preventDip(float equipProgress) {
        return goodmc$preventItemDipping() ? 0.0F : equipProgress;
    }

    /**
     * Ordinal 2 is attack, the swing progress.
     */
    @ModifyVariable(method = "submitArmWithItem", at = @At("HEAD"), ordinal = 2, argsOnly = true)
    private float preventVanillaSwingIfNecessary(float swingProgress) {
        var player = Minecraft.getInstance().player;
        if (player != null && ModHelper.isBlocking()) {
            // With BLOCKHITTING on, vanilla still gets 0 but the real progress is kept for the
            // AnimationEngine. With it off both are 0, so no swing shows while blocking.
            if (Config.VISUALS.BLOCKHITTING.get()) {
                goodmc$swingProgress = swingProgress;
                // prevent vanilla swing animation
                return 0.0F;
            } else {
                goodmc$swingProgress = 0.0F;
                // prevent vanilla swing animation
                return 0.0F;
            }
        } else {
            goodmc$swingProgress = swingProgress;
            return swingProgress;
        }
    }

    /**
     * Runs right before the item's render state is submitted and receives the same poseStack.
     */
    @Inject(method = "submitArmWithItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V"))
    private void renderFirstPerson(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state, float partialTicks, float xRot, InteractionHand hand, float attack, ItemStack stack, float equipProgress, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, CallbackInfo ci) {
        // Empty hands, maps held in this hand and shields are left to vanilla rendering.
        if (stack.isEmpty()) return;
        // Fix map transformation
        if (ModHelper.isHoldingMap(hand)) {
            return;
        }
        if (stack.is(Items.SHIELD)) return;
        ItemModel model = AnimationEngine.getModel(stack);
        if (hand == InteractionHand.MAIN_HAND) {
            if (goodmc$main == null) {
                goodmc$main = new AnimationEngine(playerState, partialTicks, goodmc$swingProgress, equipProgress, poseStack, hand, model);
            } else {
                goodmc$main.refresh(playerState, partialTicks, goodmc$swingProgress, equipProgress, poseStack, hand, model);
            }
            goodmc$main.render();
        } else {
            if (goodmc$off == null) {
                goodmc$off = new AnimationEngine(playerState, partialTicks, goodmc$swingProgress, equipProgress, poseStack, hand, model);
            } else {
                goodmc$off.refresh(playerState, partialTicks, goodmc$swingProgress, equipProgress, poseStack, hand, model);
            }
            goodmc$off.render();
        }
    }
}
