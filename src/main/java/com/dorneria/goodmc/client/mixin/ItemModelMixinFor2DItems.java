/*
 * Swaps the model lookup inside ItemModelResolver.appendItemLayers, so that when the matching
 * visual option is on, bed stacks use the flat bed model and skull stacks use a model chosen per
 * stack by ModHelper.getSkull. Every other stack gets the model the resolver asked for.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.ModModels;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ItemModelResolver.class)
public class ItemModelMixinFor2DItems {
    /**
     * Stands in for the resolver's own getItemModel; Mixin links calls here to the real method, so
     * this body never runs.
     */
    @Shadow private ItemModel getItemModel(Identifier appendModel) {
        return null;
    }

    @Redirect(
        method = "appendItemLayers",
        at = @At(
            value = "INVOKE",
            target = "getItemModel(Lnet/minecraft/resources/Identifier;)Lnet/minecraft/client/renderer/item/ItemModel;"
        )
    )
    private ItemModel get2DModel(
        ItemModelResolver resolver,
        Identifier original,
        ItemStackRenderState stackRenderState,
        ItemStack stack
    ) {
        // Beds are checked first, so a stack in both tags with both options on gets the flat bed
        // model.
        if (Config.VISUALS.TWOD_BEDS.get() && stack.is(ItemTags.BEDS)) {
            return this.getItemModel(ModModels.FLAT_BED);
        } else if (Config.VISUALS.TWOD_SKULLS.get() && stack.is(ItemTags.SKULLS)) {
            var skullId = ModHelper.getSkull(stack);
            return this.getItemModel(skullId);
        }
        // Falling through to the requested identifier keeps vanilla behaviour when both options
        // are off.
        return this.getItemModel(original);
    }
}
