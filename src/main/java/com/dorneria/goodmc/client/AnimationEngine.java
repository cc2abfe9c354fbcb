/*
 * Moves a held item's pose in place by applying translate, rotate and scale steps to a shared
 * PoseStack, in first person for the local player and in third person for any living entity. One
 * constructor, or refresh, takes a hand and resolves it to an arm through the player's handedness;
 * the other takes the arm directly. Each sets side to +1 or -1 to mirror the offsets for the left
 * arm and records the pose's current translation as anchors. render and renderThirdPerson then
 * pick one pose from the held item and config flags, and the first-person path may add a swing on
 * top.
 */
package com.dorneria.goodmc.client;

import com.dorneria.goodmc.client.graphics.ModGraphics;
import com.dorneria.goodmc.client.mixin.ItemModelResolverAccessor;
import com.dorneria.goodmc.client.util.GraphicsHelper;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;

public class AnimationEngine {

    private PlayerRenderState playerState;
    private LivingEntityRenderState state;
    private float partialTicks;
    private float swingProgress;
    private float equipProgress;
    private PoseStack poseStack;
    private InteractionHand hand;
    /**
     * +1 for the right arm and -1 for the left, multiplied into every sideways offset and Y/Z
     * rotation so one set of numbers serves both arms.
     */
    private int side;
    private HumanoidArm sideArm;
    private ItemModel model;
    /**
     * Translation of the pose at setup time, before this engine moves it; used as the pivot for
     * rotateAround.
     */
    private float anchorX;
    private float anchorY;
    private float anchorZ;

    public boolean wasSwinging = false;
    public boolean wasBlocking = false;

    /**
     * First-person form; the hand is turned into an arm in setup.
     */
    public AnimationEngine(PlayerRenderState playerState,float partialTicks, float swingProgress, float equipProgress,
            PoseStack poseStack, InteractionHand hand, ItemModel model) {
        setup(playerState, partialTicks, swingProgress, equipProgress, poseStack, hand, model);
    }

    /**
     * Lets one instance be reused: every first-person field, the side and the anchors are computed
     * again from the arguments and the stack as it stands now.
     */
    public void refresh(PlayerRenderState playerState,float partialTicks, float swingProgress, float equipProgress,
                        PoseStack poseStack, InteractionHand hand, ItemModel model) {
        setup(playerState, partialTicks, swingProgress, equipProgress, poseStack, hand, model);
    }

    /**
     * Order matters: hand must be set before getRenderingSide, sideArm before initSide. Anchors are
     * read from the stack as it is now, so it must already be in position.
     */
    private void setup(PlayerRenderState playerState, float partialTicks, float swingProgress, float equipProgress,
                       PoseStack poseStack, InteractionHand hand, ItemModel model) {
        this.playerState = playerState;
        this.partialTicks = partialTicks;
        this.swingProgress = swingProgress;
        this.equipProgress = equipProgress;
        this.poseStack = poseStack;
        this.hand = hand;
        this.model = model;
        sideArm = getRenderingSide();
        initSide();
        initAnchors();
    }

    /**
     * Third-person form: sets only the stack, state, arm, side and anchors, which is all
     * renderThirdPerson reads from the instance.
     */
    public AnimationEngine(LivingEntityRenderState state, PoseStack poseStack, HumanoidArm arm) {
        this.poseStack = poseStack;
        this.state = state;
        sideArm = arm;
        initSide();
        initAnchors();
    }

    /**
     * Checks branches in priority order, so sword blocking wins over a fishing rod, a drawn bow,
     * eating and the plain held tilt, and at most one base pose is applied. Blocking, bow drawing
     * and eating turn off the later swing because they apply their own swing-driven motion or
     * none.
     */
    public boolean render() {
        final Player player = Minecraft.getInstance().player;
        boolean renderSwing = true;
        boolean forceRender = false;
        if (Config.MECHANICS.SWORD_BLOCKING.get() && ModHelper.isBlocking(hand)) {
            renderFirstPersonBlocking();
            if (Config.VISUALS.BLOCKHITTING.get()) {
                renderFirstPersonBlockhitting(swingProgress);
            }
            renderSwing = false;
        } else if (Config.VISUALS.OLD_FISHING_ROD.get() && ModHelper.isHoldingFishingRod(hand)) {
            renderFirstPersonFishingRod();
        } else if (ModHelper.isDrawingBow(hand)){
            if (Config.VISUALS.OLD_BOW.get()) {
                renderFirstPersonBow();
            }
            if (Config.VISUALS.BOW_SWING.get()) {
                renderFirstPersonBowSwing(swingProgress);
            }
            renderSwing = false;
        } else if (Config.VISUALS.EATING.get() && ModHelper.isEating(hand)) {
            renderFirstPersonEating(swingProgress);
            renderSwing = false;
        } else if (Config.VISUALS.FIRST_PERSON_ITEMHELD.get() && !ModHelper.isDrawingBow(hand)
                && !ModHelper.isHoldingCrossbow(hand)) {
            // Don't wanna crossbow rotating
            renderFirstPersonItemheld();
        }
        // The swing is layered on the chosen pose only while an attack swing is in progress and
        // the player is not using an item.
        if (renderSwing && Config.VISUALS.OLD_SWING.get() && swingProgress > 0 && !player.isUsingItem()) {
            renderFirstPersonSwing(swingProgress);
        }

        return forceRender;
    }

    public void renderFirstPersonItemheld() {
        poseStack.translate(side * -0.029, -0.001, 0);
        poseStack.rotate(Axis.XP.rotationDegrees(-0.4f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 8.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 0.3f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderFirstPersonFishingRod() {
        poseStack.translate(side * 0.08, 0.09, -0.293);
        // The pivot is the pose's origin from setup, not the point reached by the translate just
        // above, so the rod turns about where the hand was.
        poseStack.rotateAround(Axis.XP.rotationDegrees(0), anchorX, anchorY, anchorZ);
        poseStack.rotateAround(Axis.YP.rotationDegrees(side * 5.2f), anchorX, anchorY, anchorZ);
        poseStack.rotateAround(Axis.ZP.rotationDegrees(side * -0.1f), anchorX, anchorY, anchorZ);
        poseStack.scale(1f, 1f,1f);
    }

    public void renderFirstPersonBow() {
        poseStack.translate(side * -0.024, 0.035, -0.038);
        poseStack.rotate(Axis.XP.rotationDegrees(1.9f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 1.5f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 2.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderFirstPersonBlocking() {
        poseStack.translate(side * -0.14, 0.127, 0.11);
        poseStack.rotate(Axis.XP.rotationDegrees(-107.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 14.2f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 79.0f));
        poseStack.scale(1f,1f,1f);
    }

    public void renderFirstPersonSwing(float swing) {
        // With a square root the motion peaks early: at swing 0.25, swingBegin is 0.5 and
        // swingTorque is sin(pi/2) = 1. At swing 0 and 1 the torque is 0, so the item ends where
        // it started.
        final float swingBegin = (float) Math.sqrt(swing);
        final float swingTorque = Mth.sin(Mth.PI * swingBegin);

        // The lift uses its own curve: at swing 0 it is 0.25 + 0.45 * sin(0) = 0.25, giving a
        // 0.0875 upward offset. At swing 1, sin(1.8125 pi) is about -0.556, so 0.25 - 0.25 brings
        // the lift back to about 0.
        final float clawAngle = 0.25f + 0.45f * Mth.sin((float) (1.8125f * Math.PI * Math.pow(swing, 2f / 3)));
        poseStack.translate(swingTorque * side * -0.137, clawAngle * 0.35, swingTorque * -0.226);
        poseStack.rotate(Axis.XP.rotationDegrees(swingTorque * 3.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(swingTorque * side * 5.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(swingTorque * side * -7.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderFirstPersonBlockhitting(float swing) {
        final float swingTorque = 1.165F;
        // Rescales the progress into a 0-to-peak-to-0 bump. At swing 0.5, 0.5^0.8 is about 0.574
        // and sin(0.574 pi) is about 0.973, times 1.165 gives about 1.13.
        swing = swingTorque * Mth.sin((float) Math.pow(swing, 0.8d) * Mth.PI);
        poseStack.translate(swing * side * 0.2, swing * 0.156, swing * -0.01);
        poseStack.rotate(Axis.XP.rotationDegrees(swing * -37.3f));
        poseStack.rotate(Axis.YP.rotationDegrees(swing * side * 58.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(swing * side * -12.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderFirstPersonBowSwing(float swing) {
        final float swingTorque = 1.28F;
        // The exponent 0.95 keeps the bump close to symmetric, with a peak of 1.28.
        swing = swingTorque * Mth.sin((float) Math.pow(swing, 0.95) * Mth.PI);
        poseStack.rotate(Axis.XP.rotationDegrees(swing * -59.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(swing * side * -29.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(swing * side * 19.0f));
        // Here the translate comes after the rotations, so it moves along the rotated axes, unlike
        // the other poses.
        poseStack.translate(swing * side * -0.102, swing * 0.182, swing * 0.1);
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderFirstPersonEating(float swing) {
        final float swingTorque = 0.475f;
        // The small exponent pulls the peak early: sin peaks when swing^0.45 is 0.5, which is at
        // swing of about 0.21, with a height of 0.475.
        swing = swingTorque * Mth.sin((float) Math.pow(swing, 0.45) * Mth.PI);
        poseStack.translate(swing * side * -0.321, swing * -0.445, swing * -0.5);
        poseStack.rotate(Axis.XP.rotationDegrees(swing * -80.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(swing * side * -10.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(swing * side * 30.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    /**
     * Chooses a third-person pose from the hand this arm holds and the item in it. Blocking is
     * checked first and returns early, so it replaces every item pose.
     */
    public void renderThirdPerson() {
        ILivingEntityRenderStateMixin mixinState = (ILivingEntityRenderStateMixin)state;
        HumanoidArm mainArm = mixinState.goodmc$getMainArm();
        // The state's main arm decides which hand the rendered arm belongs to. For example, with a
        // left main arm and sideArm LEFT this is the main hand.
        InteractionHand hand = mainArm == sideArm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        ItemStack stack = mixinState.goodmc$getItemInHand(hand);
        Player localPlayer = Minecraft.getInstance().player;

        if (state.entityType == EntityTypes.PLAYER) {
            // For the local player, the live client-side blocking check is used, matched by UUID
            // against the rendered entity.
            if (ModHelper.isBlocking(hand) && mixinState.goodmc$getUUID().equals(localPlayer.getUUID())) {
                renderThirdPersonBlocking();
                return;
            }
            // For other players, the blocking flag stored on the render state is used instead.
            if (mixinState.goodmc$isBlocking(hand)) {
                renderThirdPersonBlocking();
                return;
            }
        }

        // The config switch, blacklisted items, shields and spears get no third-person held pose
        // at all.
        if (!Config.VISUALS.THIRD_PERSON_ITEMHELD.get() || ModHelper.isBlacklisted(stack) || stack.is(Items.SHIELD)
                || stack.is(ItemTags.SPEARS))
            return;

        // Tools, swords and tridents share one pose. Other items are split into bow, fishing rod,
        // block or generic item, in that order.
        if (!CommonModHelper.isToolOrSword(stack) && !stack.is(Items.TRIDENT)) {
            if (stack.is(Items.BOW)) {
                renderThirdPersonBowheld();
            } else if (stack.is(Items.FISHING_ROD)) {
                renderThirdPersonFishingrod();
            } else if (ModHelper.isBlock(stack)) {
                renderThirdPersonBlockheld();
            } else {
                renderThirdPersonItemheld();
            }
        } else {
            renderThirdPersonTool();
        }
    }

    public void renderThirdPersonBlocking() {
        poseStack.translate(side * -0.219, -0.099, 0.09);
        poseStack.rotate(Axis.XP.rotationDegrees(-42.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 55.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 65.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderThirdPersonTool() {
        poseStack.translate(side * 0.022, -0.047, 0.008);
        poseStack.rotate(Axis.XP.rotationDegrees(19.5f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * -4.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 2.0f));
        poseStack.scale(1.035f, 1.035f, 1.035f);
    }

    public void renderThirdPersonBowheld() {
        poseStack.translate(side * -0.05, 0.023, 0.046);
        poseStack.rotate(Axis.XP.rotationDegrees(4.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 0.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 15.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderThirdPersonFishingrod() {
        poseStack.translate(side * 0.0, -0.11, 0.048);
        poseStack.rotate(Axis.XP.rotationDegrees(-21.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * -4.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 0.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderThirdPersonBlockheld() {
        poseStack.translate(side * 0.0, -0.018, 0);
        poseStack.rotate(Axis.XP.rotationDegrees(-2.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * 0.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 0.0f));
        poseStack.scale(1f, 1f, 1f);
    }

    public void renderThirdPersonItemheld() {
        poseStack.translate(side * -0.016, 0.004, 0);
        poseStack.rotate(Axis.XP.rotationDegrees(14.0f));
        poseStack.rotate(Axis.YP.rotationDegrees(side * -10.0f));
        poseStack.rotate(Axis.ZP.rotationDegrees(side * 15.0f));
        poseStack.scale(0.95f, 0.95f, 0.95f);
    }

    /**
     * Main hand maps to the dominant arm and off hand to the other. With left-handedness on, the
     * main hand renders on the LEFT arm.
     */
    private HumanoidArm getRenderingSide() {
        if (hand == InteractionHand.MAIN_HAND) {
            return !ModHelper.isLeftHanded() ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
        }
        return !ModHelper.isLeftHanded() ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    private void initSide() {
        side = sideArm == HumanoidArm.RIGHT ? 1 : -1;
    }

    private float[] getAnchors() {
        PoseStack.Pose currentPose = poseStack.last();
        Matrix4f mat = currentPose.pose();
        // m30, m31 and m32 are the translation column of the JOML matrix, i.e. where the current
        // pose's origin sits.
        float x = mat.m30();
        float y = mat.m31();
        float z = mat.m32();
        return new float[]{x, y, z};
    }

    private void initAnchors() {
        float[] res = getAnchors();
        // The array indices come from the Debugger.Transform fields x, y and z, which hold 0, 1
        // and 2.
        anchorX = res[Debugger.Transform.x];
        anchorY = res[Debugger.Transform.y];
        anchorZ = res[Debugger.Transform.z];
    }

    private void refreshAnchors() {
        initAnchors();
    }

    /**
     * Looks up the item's registry id and asks the resolver for its model through the accessor
     * mixin.
     */
    public static ItemModel getModel(ItemStack stack) {
        final ItemModelResolver resolver = Minecraft.getInstance().getItemModelResolver();
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return ((ItemModelResolverAccessor)resolver).callGetItemModel(itemId);
    }

    /**
     * Draws nothing unless a texture for this stack's hash is in ModGraphics.texturesInGPU. The
     * same hash, as a decimal path under the goodmc namespace, names the texture that is blitted
     * over a 16 by 16 slot.
     */
    public static void drawEnchantmentGlint(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y) {
        int hash = GraphicsHelper.getItemHash(stack);
        DynamicTexture texture = ModGraphics.texturesInGPU.get(hash);
        if (texture == null) {
            return;
        }
        graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("goodmc", Integer.toString(hash)), x, y, 0, 0, 16, 16, 16, 16, 16, 16);
    }

}
