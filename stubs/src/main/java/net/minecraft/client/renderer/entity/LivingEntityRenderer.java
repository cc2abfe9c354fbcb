// Stand-in for the game's LivingEntityRenderer: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Draws any living entity: the body (tinted red while hurt), then its held items; humanoids pose a HumanoidModel. */
public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> {
    public final HumanoidModel model = new HumanoidModel();
    protected final ItemInHandLayer itemInHandLayer = new ItemInHandLayer(model);

    /**
     * This picks the state with instanceof Player or Zombie, where the game leaves
     * createRenderState to each subclass.
     */
    public LivingEntityRenderState createRenderState(LivingEntity entity) {
        return entity instanceof Player || entity instanceof Zombie ? new HumanoidRenderState() : new LivingEntityRenderState();
    }

    /**
     * partialTicks is ignored, and the red overlay comes only from hurtTime; the game also
     * interpolates with partialTicks and counts deathTime.
     */
    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTicks) {
        state.entityType = entity.getType();
        state.hasRedOverlay = entity.hurtTime > 0;
        state.mainArm = entity.getMainArm();
        boolean right = state.mainArm == HumanoidArm.RIGHT;
        state.rightHandItemStack = right ? entity.getMainHandItem() : entity.getOffhandItem();
        state.leftHandItemStack = right ? entity.getOffhandItem() : entity.getMainHandItem();
        ItemModelResolver resolver = Minecraft.getInstance().getItemModelResolver();
        resolver.updateForTopItem(state.rightHandItemState, state.rightHandItemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                entity.level(), entity, 0);
        resolver.updateForTopItem(state.leftHandItemState, state.leftHandItemStack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                entity.level(), entity, 1);
    }

    public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        if (state instanceof HumanoidRenderState humanoid) model.setupAnim(humanoid);
        // A hurt body is tinted here by multiplying its colour, where the game uses an overlay
        // texture.
        int redOverlayTint = state.hasRedOverlay ? 0xFFFF9999 : -1;
        collector.submit("body", poseStack, ARGB.multiply(-1, redOverlayTint), state.entityType);
        // Light is fixed at full bright, not the entity's own light as in the game.
        itemInHandLayer.submit(state, poseStack, collector, 0xF000F0);
    }

    /** One frame of one entity: extract, then submit. */
    public LivingEntityRenderState render(LivingEntity entity, PoseStack poseStack, SubmitNodeCollector collector) {
        LivingEntityRenderState state = createRenderState(entity);
        extractRenderState(entity, state, 1.0F);
        submit(state, poseStack, collector, new CameraRenderState());
        return state;
    }
}
