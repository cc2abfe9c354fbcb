// Stand-in for the game's ItemEntityRenderer: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemEntityRenderer {
    public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTicks) {
        Minecraft.getInstance().getItemModelResolver().updateForTopItem(state.item, entity.getItem(), ItemDisplayContext.GROUND,
                entity.level(), null, 0);
    }

    /**
     * Unlike the game's renderer, this draws the stack once, without bob or spin, at fixed
     * full-bright light.
     */
    public void submit(ItemEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        state.item.submit(poseStack, collector, 0xF000F0, 0, 0);
    }
}
