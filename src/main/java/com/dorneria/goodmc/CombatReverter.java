package com.dorneria.goodmc;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CombatReverter {

  public static void removeEnderpearlCooldown(Player player) {
    if (!Config.MECHANICS.DISABLE_ENDERPEARL_COOLDOWN.get()) return;
    ItemStack handStack = player.getMainHandItem();
    ItemStack offHandStack = player.getOffhandItem();
    // A pearl on cooldown in either hand clears the cooldown; the pearl cooldown is then removed
    // by item id for every pearl stack.
    if (player.getCooldowns().isOnCooldown(handStack) || player.getCooldowns().isOnCooldown(offHandStack)) {
      if (handStack.is(Items.ENDER_PEARL) || offHandStack.is(Items.ENDER_PEARL)) {
        player.getCooldowns().removeCooldown(Identifier.parse("minecraft:ender_pearl"));
      }
    }
  }

  // return the health left after the damage.
  public static float getDamageDealt(LivingEntity victim, float damage, float health, DamageSource source, ServerLevel level) {
    // Order matters because each step rewrites one running value: tool damage replaces the
    // incoming damage, strength and sharpness adjust it, the swing scale and crit multiply it,
    // then blocking and armor reduce it.
    var calculator = new DamageCalculator(damage, source, victim, level);

    if (source.getEntity() instanceof LivingEntity) {
      calculator.calculateToolDamage();
      if (CommonModHelper.isMelee(source)) {
        calculator.calculateStrengthDamage();
        calculator.calculateSharpnessDamage();
        calculator.calculateStrengthScale();
      }
    }
    if (source.getEntity() instanceof Player) {
      calculator.calculateCritting();
    }
    if (victim instanceof Player) {
      calculator.calculateSwordBlocking();
    }
    // Armor is recalculated here with or without toughness, since the game's health is discarded.
    calculator.calculateArmorProtection();
    // Not clamped, so this goes negative when the damage exceeds the health.
    return health - calculator.result();
  }
}
