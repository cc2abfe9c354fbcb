/*
 * Adds a block flag to ItemEntityRenderState through IItemEntityRenderStateMixin.
 * ItemEntityGetterForRenderingMixin sets it on each extraction, and it is read back with
 * goodmc$isBlock.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.IItemEntityRenderStateMixin;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemEntityRenderState.class)
public class ItemEntityRenderStateFieldsAdder implements IItemEntityRenderStateMixin {
    @Unique
    private boolean goodmc$isBlock;

    @Override
    public void goodmc$setIsBlock(boolean isBlock) {
        this.goodmc$isBlock = isBlock;
    }

    @Override
    public boolean goodmc$isBlock() {
        return this.goodmc$isBlock;
    }
}
