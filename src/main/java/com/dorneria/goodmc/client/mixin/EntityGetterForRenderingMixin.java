/*
 * Before LivingEntityRenderer fills a render state, copies entity data into extra fields reached
 * through ILivingEntityRenderStateMixin. Main arm, both held stacks and the UUID are copied for
 * every living entity; blocking state by hand is copied for players only.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.ILivingEntityRenderStateMixin;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public class EntityGetterForRenderingMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void getEntity(LivingEntity entity, LivingEntityRenderState state, float partialTicks, CallbackInfo ci) {
        ILivingEntityRenderStateMixin newState = (ILivingEntityRenderStateMixin) state;
        // Blocking is written only for players; other entities keep whatever the state already
        // held.
        if (entity instanceof Player player) {
            // The local player is checked through the client ModHelper; if that reports no
            // blocking, the CommonModHelper check on the player still runs.
            if (ModHelper.isLocalPlayer(player) && ModHelper.isBlocking()) {
                // The main hand wins when both hands report blocking.
                var blockingHand = ModHelper.isBlocking(InteractionHand.MAIN_HAND) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                newState.goodmc$setBlocking(true, blockingHand);
            } else if (CommonModHelper.isBlocking(player)) {
                var blockingHand = CommonModHelper.isBlocking(player, InteractionHand.MAIN_HAND) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                newState.goodmc$setBlocking(true, blockingHand);
            } else {
                // Not blocking clears both hands, so neither keeps a true value from an earlier
                // extraction.
                newState.goodmc$setBlocking(false, InteractionHand.MAIN_HAND);
                newState.goodmc$setBlocking(false, InteractionHand.OFF_HAND);
            }
        }
        newState.goodmc$setMainArm(entity.getMainArm());
        newState.goodmc$setStack(entity.getMainHandItem(), InteractionHand.MAIN_HAND);
        newState.goodmc$setStack(entity.getOffhandItem(), InteractionHand.OFF_HAND);
        newState.goodmc$setUUID(entity.getUUID());
    }
}
