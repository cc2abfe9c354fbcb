// Stand-in for the game's FirstPersonHandsAndItemsRenderer: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Draws the local player's hands in first person: each hand's item (or the bare main arm) at a plain pose. */
public class FirstPersonHandsAndItemsRenderer {
    public void submit(FirstPersonHandsAndItemsRenderState state, float partialTicks, PoseStack poseStack,
            SubmitNodeCollector collector, int light) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        PlayerRenderState playerState = new PlayerRenderState();
        playerState.mainArm = player.getMainArm();
        // Both hands are always drawn here; the game can draw just one while an item is being
        // used.
        for (InteractionHand hand : InteractionHand.values()) {
            boolean main = hand == InteractionHand.MAIN_HAND;
            boolean right = (main ? playerState.mainArm : playerState.mainArm.getOpposite()) == HumanoidArm.RIGHT;
            ItemStack stack = player.getItemInHand(hand);
            minecraft.getItemModelResolver().updateForTopItem(main ? state.mainHandItem : state.offHandItem, stack,
                    right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    minecraft.level, player, 0);
            poseStack.pushPose();
            submitArmWithItem(playerState, state, partialTicks, state.xRot, hand, main ? state.attack : 0.0F, stack,
                    main ? state.mainHandEquipProgress : state.offHandEquipProgress, poseStack, collector, light);
            poseStack.popPose();
        }
    }

    private void submitArmWithItem(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state, float partialTicks,
            float xRot, InteractionHand hand, float attack, ItemStack stack, float equipProgress, PoseStack poseStack,
            SubmitNodeCollector collector, int lightCoords) {
        boolean main = hand == InteractionHand.MAIN_HAND;
        HumanoidArm arm = main ? playerState.mainArm : playerState.mainArm.getOpposite();
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        float swing = Mth.sin((float) Math.sqrt(attack) * Mth.PI);
        // Unlike the game, the swing only shifts the arm and never rotates it, and there are no
        // item-use poses for eating, bows or maps.
        poseStack.translate(side * (0.56F - 0.4F * swing), -0.52F + equipProgress * -0.6F + 0.2F * swing,
                -0.72F - 0.2F * Mth.sin(attack * Mth.PI));
        if (stack.isEmpty()) {
            if (main) collector.submit("arm", poseStack, -1, arm);
            return;
        }
        ItemStackRenderState item = main ? state.mainHandItem : state.offHandItem;
        item.submit(poseStack, collector, lightCoords, 0, 0);
    }
}
