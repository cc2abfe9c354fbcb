/*
 * Changes the colour of living entities while they show the red damage overlay. At the head of
 * submit, the render state is stored in the static LivingEntityStateHolderForArmorRendering.state
 * for other code to read. The redirect then replaces each ARGB.multiply call inside submit. It
 * returns the vanilla product unless the old-damage option is on and the state has the red
 * overlay.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.LivingEntityStateHolderForArmorRendering;
import com.dorneria.goodmc.config.Config;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.EntityTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public class OldDamageColorMixin {
    @Inject(
        method = "submit",
        at = @At("HEAD")
    )
    private void saveRenderState(LivingEntityRenderState livingEntityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState, CallbackInfo ci) {
        // The static is overwritten on every submit, so it holds the most recently submitted
        // entity's state.
        LivingEntityStateHolderForArmorRendering.state = livingEntityRenderState;
    }

    @Redirect(
        method = "submit",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/util/ARGB;multiply(II)I"
        )
    )
    private static int applyCorrectDamageColor(int lhs, int rhs, LivingEntityRenderState state) {
        // With the option off or no overlay, the result equals the vanilla call.
        if (!Config.VISUALS.OLD_DAMAGE.get() || !state.hasRedOverlay) return ARGB.multiply(lhs, rhs);

        // enderman & spider
        if (state.entityType == EntityTypes.ENDERMAN || state.entityType == EntityTypes.SPIDER) return 0xFFFF0000;

        // For every other entity, lhs is multiplied by a fixed tint in place of the vanilla rhs.
        return ARGB.multiply(lhs, 0xFFFFDDDD);
    }
}
