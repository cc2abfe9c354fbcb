/*
 * Client-side queries about the local player and input, read from Minecraft.getInstance(): mouse
 * button state through SDL, held and used items per hand, Config-gated blocking checks, blacklist
 * lookup, and render helpers for arm sides and skull models. Many methods dereference the client
 * player, so they expect a player to exist.
 */
package com.dorneria.goodmc.client.util;

import com.dorneria.goodmc.client.ILivingEntityRenderStateMixin;
import com.dorneria.goodmc.client.ModModels;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;

import org.lwjgl.sdl.SDLMouse;

public class ModHelper {
  public static boolean isLeftClicking() {
    // Null position pointers request only the button bitmask.
    int bitwiseMask = SDLMouse.SDL_GetMouseState(null, null);

    return (bitwiseMask & SDLMouse.SDL_BUTTON_LMASK) != 0;
  }

  /**
   * Reads the same SDL mask as isLeftClicking, negated; true while the left button is up.
   */
  public static boolean isNotLeftClicking() {
    int bitwiseMask = SDLMouse.SDL_GetMouseState(null, null);

    return (bitwiseMask & SDLMouse.SDL_BUTTON_LMASK) == 0;
  }

  /**
   * Judged by the first colon, which needs text on both sides: "minecraft:stone" passes, while
   * ":stone" and "stone:" fail, and a name with no colon gives -1 and fails.
   */
  public static boolean isValidRegistryName(String name) {
    return name.indexOf(':') > 0 && name.indexOf(':') < name.length() - 1;
  }

  /**
   * A non-null integrated server means this client is hosting the world itself.
   */
  public static boolean isSinglePlayer() {
    return Minecraft.getInstance().getSingleplayerServer() != null;
  }

  public static boolean isAdmin() {
    return Minecraft.getInstance().player.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
  }

  public static boolean isBlocking() {
    return isBlocking(InteractionHand.MAIN_HAND) || isBlocking(InteractionHand.OFF_HAND);
  }

  /**
   * Holding the use key with a sword counts as blocking, or with a mace when MACE_BLOCKING is on;
   * the result is false whenever SWORD_BLOCKING is off. The key is read directly, so the player's
   * item-use state plays no part.
   */
  public static boolean isBlocking(InteractionHand hand) {
    if (!Config.MECHANICS.SWORD_BLOCKING.get()) return false;

    final Minecraft minecraft = Minecraft.getInstance();
    final Player player = minecraft.player;
    final ItemStack stack = player.getItemInHand(hand);
    final boolean using = minecraft.options.keyUse.isDown();
    final boolean isSword = CommonModHelper.isSword(stack);
    boolean validItem = isSword;
    boolean isMace = stack.is(Items.MACE);
    boolean maceBlocking = Config.MECHANICS.MACE_BLOCKING.get();

    // The mace is only added to the accepted items and never replaces the sword check.
    if (maceBlocking) validItem |= isMace;

    return validItem && using;
  }

  public static boolean isHoldingMap(InteractionHand hand) {
    final Player player = Minecraft.getInstance().player;
    final ItemStack stack = player.getItemInHand(hand);

    return stack.is(Items.FILLED_MAP);
  }

  public static boolean isHoldingFishingRod(InteractionHand hand) {
    return Minecraft.getInstance().player.getItemInHand(hand).is(Items.FISHING_ROD);
  }

  public static boolean isDrawingBow(InteractionHand hand) {
    Player player = Minecraft.getInstance().player;

    // Both hands may hold bows; only the hand the player is actually using counts as drawing.
    return isHoldingBow(hand) && player.isUsingItem() && player.getUsedItemHand() == hand;
  }

  public static boolean isHoldingBow() {
    return isHoldingBow(InteractionHand.MAIN_HAND) || isHoldingBow(InteractionHand.OFF_HAND);
  }

  public static boolean isHoldingBow(InteractionHand hand) {
    return Minecraft.getInstance().player.getItemInHand(hand).is(Items.BOW);
  }

  public static boolean isHoldingCrossbow(InteractionHand hand) {
    return Minecraft.getInstance().player.getItemInHand(hand).is(Items.CROSSBOW);
  }

  public static boolean isEating(InteractionHand hand) {
    Player player = Minecraft.getInstance().player;

    if (!player.isUsingItem()) return false;

    ItemStack stack = player.getUseItem();

    // Compares item types, not stacks: the hand qualifies when it holds the same item as the one
    // in use.
    if (!player.getItemInHand(hand).is(stack.getItem())) return false;

    return stack.getUseAnimation() == ItemUseAnimation.EAT ||
        stack.getUseAnimation() == ItemUseAnimation.DRINK;
  }

  public static boolean isBlacklisted(ItemStack stack) {
    Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
    String registryName = itemId.toString();

    // The blacklist entry is keyed by its class's simple name and holds full registry names
    // matched exactly, e.g. "minecraft:stone"; an entry without a namespace never matches.
    return Arrays
        .asList(Config.BLACKLIST.getValues().get(Config.BLACKLIST.getClass().getSimpleName()).get())
        .contains(registryName);
  }

  /**
   * Resolves the stack's GUI item model into a fresh render state; only block items whose model
   * uses block lighting count, so block items with flat-lit models fail.
   */
  public static boolean isBlock(ItemStack stack) {
    ItemModelResolver resolver = Minecraft.getInstance().getItemModelResolver();
    ItemStackRenderState renderState = new ItemStackRenderState();

    resolver.updateForTopItem(renderState, stack, ItemDisplayContext.GUI, Minecraft.getInstance().level, null, 0);

    return stack.getItem() instanceof BlockItem && renderState.usesBlockLight();
  }

  public static boolean isLeftHanded() {
    Player player = Minecraft.getInstance().player;
    return player.getMainArm() == HumanoidArm.LEFT;
  }

  /**
   * Always three decimals using the default locale's separator, e.g. 1.5 gives "1.500".
   */
  public static String format(double num) {
    return String.format("%.3f", num);
  }

  /**
   * True while using a bow or any item that eats or drinks; a crossbow is not included.
   */
  public static boolean shouldPreventDip() {
    ItemStack stack = Minecraft.getInstance().player.getUseItem();

    return stack.is(Items.BOW) ||
        stack.getUseAnimation() == ItemUseAnimation.EAT ||
        stack.getUseAnimation() == ItemUseAnimation.DRINK;
  }

  public static boolean isLocalPlayer(Player player) {
    Player localPlayer = Minecraft.getInstance().player;

    return player.getUUID().equals(localPlayer.getUUID());
  }

  /**
   * The main arm comes from the render state's mixin field; the off hand always maps to the
   * opposite arm.
   */
  public static HumanoidArm getHandSide(LivingEntityRenderState state, InteractionHand hand) {
    ILivingEntityRenderStateMixin mixinState = (ILivingEntityRenderStateMixin) state;
    HumanoidArm mainArm = mixinState.goodmc$getMainArm();

    if (hand == InteractionHand.MAIN_HAND) return mainArm;

    if (mainArm == HumanoidArm.RIGHT) return HumanoidArm.LEFT;
    else return HumanoidArm.RIGHT;
  }

  /**
   * Unrecognized items, including non-heads, fall back to the STEVE model, as player heads do.
   */
  public static Identifier getSkull(ItemStack stack) {
    if (stack.is(Items.SKELETON_SKULL)) return ModModels.SKELETON;
    if (stack.is(Items.ZOMBIE_HEAD)) return ModModels.ZOMBIE;
    if (stack.is(Items.CREEPER_HEAD)) return ModModels.CREEPER;
    if (stack.is(Items.DRAGON_HEAD)) return ModModels.DRAGON;
    if (stack.is(Items.PIGLIN_HEAD)) return ModModels.PIGLIN;
    if (stack.is(Items.PLAYER_HEAD)) return ModModels.STEVE;
    if (stack.is(Items.WITHER_SKELETON_SKULL)) return ModModels.WITHER_SKELETON;

    return ModModels.STEVE;
  }
}
