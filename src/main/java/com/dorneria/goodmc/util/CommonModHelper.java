/*
 * Static helpers used by the packet handlers and other code: an admin permission check, per-hand
 * blocking state kept on the player through the IPlayerMixin interface, item classification by
 * vanilla tags plus configured lists of registry names, and enchantment, potion-effect and
 * attribute lookups. The class holds no state of its own; blocking flags live on the player object
 * and the extra item lists come from Config.
 */
package com.dorneria.goodmc.util;

import com.dorneria.goodmc.IPlayerMixin;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;

import java.util.Arrays;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class CommonModHelper {
    public static boolean isAdmin(Player player) {
        // An admin is a player holding the COMMANDS_ADMIN permission; the config-changing packet
        // handlers rely on this check alone.
        return player.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
    }

    public static void setBlocking(Player player, InteractionHand hand, boolean blocking) {
        // Any hand other than MAIN_HAND sets the off-hand flag, so each call changes exactly one
        // of the two flags.
        if (hand == InteractionHand.MAIN_HAND)
            ((IPlayerMixin) player).goodmc$setBlockingMain(blocking);
        else
            ((IPlayerMixin) player).goodmc$setBlockingOff(blocking);
    }

    public static boolean isBlocking(Player player) {
        // Asks the player mixin without naming a hand, so how the two per-hand flags combine is
        // decided there.
        return ((IPlayerMixin) player).goodmc$isBlocking();
    }

    public static boolean isBlocking(Player player, InteractionHand hand) {
        return ((IPlayerMixin) player).goodmc$isBlocking(hand);
    }

    public static boolean isToolOrSword(ItemStack stack) {
        return isSword(stack) || isTool(stack);
    }

    public static boolean isTool(ItemStack stack) {
        // The registry name is the full namespace:path key, the same form the configured lists
        // must use for contains to match.
        String registryName = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // Vanilla tool tags and the mace are checked first, and the configured modded-tool list is
        // read only when none of them matches.
        return stack.is(ItemTags.AXES) || stack.is(ItemTags.HOES) || stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.SHOVELS) || stack.is(ItemTags.SPEARS)
                || stack.is(Items.MACE)
                || Arrays.asList(
                        Config.MODDED_TOOLS.getValues().get(Config.MODDED_TOOLS.getClass()
                                .getSimpleName()).get())
                        .contains(registryName);
    }

    public static boolean isSword(ItemStack stack) {
        boolean sword = stack.is(ItemTags.SWORDS);

        // Until the server config reports loaded, only the vanilla swords tag counts.
        if (ConfigHandler.SERVER.loaded()) {
            String registryName = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
            // For example, an item outside the swords tag whose registry key string appears in the
            // modded-swords list still counts as a sword.
            sword |= Arrays.asList(
                    Config.MODDED_SWORDS.getValues().get(Config.MODDED_SWORDS.getClass()
                            .getSimpleName()).get())
                    .contains(registryName);
        }

        return sword;
    }

    public static boolean hasSweepingEdge(Player player) {
        ItemStack main = player.getMainHandItem();
        // getOrThrow throws if the level's registries hold no sweeping-edge entry.
        Holder<Enchantment> sweepingEdge = player.level().registryAccess()
                .getOrThrow(Enchantments.SWEEPING_EDGE);
        // Only the main-hand item is checked, and any level above zero counts.
        int level = EnchantmentHelper.getItemEnchantmentLevel(sweepingEdge, main);
        return level > 0;
    }

    public static int getSharpnessLevel(ItemStack stack) {
        // A stack without an enchantment component is treated as having no enchantments, so the
        // method returns 0.
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS,
                ItemEnchantments.EMPTY);

        for (Holder<Enchantment> holder : enchantments.keySet()) {
            // Returns the level of the first sharpness entry found, or 0 when sharpness is absent.
            if (holder.is(Enchantments.SHARPNESS)) {
                return enchantments.getLevel(holder);
            }
        }
        return 0;
    }

    public static int getStrengthLevel(LivingEntity entity) {
        MobEffectInstance strength = entity.getEffect(MobEffects.STRENGTH);
        // Turns the zero-based amplifier into a level: amplifier 1 gives 2, and no effect gives 0.
        if (strength != null)
            return strength.getAmplifier() + 1;
        return 0;
    }

    public static boolean isPotion(ItemStack stack) {
        // Plain, lingering and splash potions all count as potions.
        return stack.is(Items.POTION) || stack.is(Items.LINGERING_POTION)
                || stack.is(Items.SPLASH_POTION);
    }

    /**
     * True only when the item is a potion whose base potion is one of the three strength variants.
     */
    public static boolean isStrength(ItemStack stack) {
        if (!isPotion(stack)) return false;
        PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
        if (potionContents == null) return false;
        return potionContents.is(Potions.STRENGTH) || potionContents.is(Potions.STRONG_STRENGTH)
                || potionContents.is(Potions.LONG_STRENGTH);
    }

    public static float getStrengthDamage(ItemStack stack) {
        // Anything other than a strength potion returns -1.
        if (!isStrength(stack)) return -1f;
        int level = getStrengthLevel(stack);

        // The OLD_STRENGTH flag picks the multiplier: at level 2 the result is 260 with the flag
        // on and 6 with it off.
        if (Config.MECHANICS.OLD_STRENGTH.get()) return level * 130;
        else return 3 * level;
    }

    /**
     * Item overload used by getStrengthDamage: returns one more than the amplifier of the first
     * strength effect among the potion's effects, or -1 when the stack has no potion data or no
     * strength effect.
     */
    private static int getStrengthLevel(ItemStack stack) {
        PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
        if (potionContents == null) return -1;

        for (MobEffectInstance instance : potionContents.getAllEffects())
            if (instance.getEffect().is(MobEffects.STRENGTH))
                return instance.getAmplifier() + 1;
        return -1;
    }

    public static float attackSpeedOf(ItemStack stack) {
        ItemAttributeModifiers attrs = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY);

        // The first ADD_VALUE attack-speed modifier that applies to the main hand is added to 4.0,
        // so an amount of -2.4 gives 1.6; other operations are skipped.
        for (ItemAttributeModifiers.Entry entry : attrs.modifiers()) {
            if (entry.attribute().is(Attributes.ATTACK_SPEED)
                    && entry.slot().test(EquipmentSlot.MAINHAND)) {
                var modifier = entry.modifier();
                if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE)
                    return (float) (4.0 + modifier.amount());
            }
        }

        // With no matching modifier the result is 4.
        return 4f;
    }

    public static boolean isMelee(DamageSource source) {
        // Melee here means the attacker and the direct source entity are the same object, so a
        // projectile, whose direct entity differs from its shooter, is not melee; when both are
        // null this also returns true.
        return source.getEntity() == source.getDirectEntity();
    }
}
