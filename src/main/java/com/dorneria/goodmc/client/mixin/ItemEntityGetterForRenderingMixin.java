/*
 * Before ItemEntityRenderer fills an ItemEntityRenderState, records whether the dropped stack
 * counts as a block according to ModHelper.isBlock, in the flag that
 * ItemEntityRenderStateFieldsAdder adds.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.IItemEntityRenderStateMixin;
import com.dorneria.goodmc.client.util.ModHelper;

import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntityRenderer.class)
public class ItemEntityGetterForRenderingMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void getRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTicks, CallbackInfo ci) {
        // The cast works because ItemEntityRenderStateFieldsAdder mixes
        // IItemEntityRenderStateMixin into every ItemEntityRenderState.
        var newState = (IItemEntityRenderStateMixin) state;
        var stack = entity.getItem();
        newState.goodmc$setIsBlock(ModHelper.isBlock(stack));
    }
}
