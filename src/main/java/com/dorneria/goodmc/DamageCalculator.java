/*
 * Computes hit damage by keeping one mutable damage value that each calculate method rewrites and
 * returns, with result() reading the final figure. Callers must run calculateToolDamage first,
 * because it overwrites the incoming damage with weapon plus mob base damage. Additive and
 * multiplicative steps come next, and calculateArmorProtection goes last so reductions act on the
 * full total. The static helpers work without an instance: they derive weapon base damage from
 * item attribute modifiers or fixed old-axe values, and add sharpness bonuses. Config flags pick
 * between old and current formulas at each step.
 */
package com.dorneria.goodmc;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class DamageCalculator {
  /**
   * Running total that starts as the damage passed in and is changed by every calculate step, in
   * call order.
   */
  private float damage;
  private DamageSource source;
  private Entity attackerEntity;
  private LivingEntity victim;
  private ServerLevel level;

  public DamageCalculator(float damage, DamageSource source, LivingEntity victim, ServerLevel level) {
    this.damage = damage;
    this.source = source;
    // May be null for sources without an entity; the instanceof checks then skip every
    // attacker-based step.
    this.attackerEntity = source.getEntity();
    this.victim = victim;
    this.level = level;
  }

  public float calculateToolDamage() {
    if (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.PLAYER_ATTACK)) {
      if (attackerEntity instanceof LivingEntity attacker) {
        ItemStack weapon = attacker.getMainHandItem();
        // Replaces rather than adds: a weapon whose main-hand attack modifiers sum to 5 gives 6
        // from damageOf(stack), plus 0 for a player attack or the attacker's base ATTACK_DAMAGE
        // for a mob attack.
        damage = damageOf(weapon) + damageOf(attacker, source);
        Goodmc.LOGGER.info("Tool damage: " + damage);
      }
    }

    return damage;
  }

  public float calculateStrengthDamage() {
    if (attackerEntity instanceof LivingEntity attacker) {
      int level = CommonModHelper.getStrengthLevel(attacker);
      if (Config.MECHANICS.OLD_STRENGTH.get()) {
        // The old formula multiplies, so at level 2 a damage of 4 becomes 4 × 3.6 = 14.4, while
        // the else branch gives 4 + 6 = 10.
        damage *= (1 + 1.3f * level);
      } else {
        damage += 3 * level;
      }
    }
    return damage;
  }

  private void removeVanillaStrengthBuff() {
    if (attackerEntity instanceof LivingEntity attacker) {
      int level = CommonModHelper.getStrengthLevel(attacker);
      damage -= 3 * level;
    }
  }

  public float calculateArmorProtection() {
    double totalArmor = victim.getAttributeValue(Attributes.ARMOR);

    // Enchantment protection points are used only by the toughness-free branch; the other branch
    // passes just armor and toughness to CombatRules.
    double protectionPoints = EnchantmentHelper.getDamageProtection(
      this.level,
      victim,
      source);
    double toughness = victim.getAttributeValue(Attributes.ARMOR_TOUGHNESS);

    if (!Config.MECHANICS.NO_ARMOR_TOUGHNESS.get()) {
      damage = CombatRules.getDamageAfterAbsorb(
          victim,
          damage,
          source,
          (float) totalArmor,
          (float) toughness);
    } else {
      double baseProtection;
      // Each armor point removes 4%, so 10 armor leaves 0.6 of the damage and 20 leaves 0.2; above
      // 20 the factor is 0.2/(armor-19), so 25 armor leaves about 0.033.
      if (totalArmor <= 20) {
        baseProtection = 1 - 0.04 * totalArmor;
      } else {
        baseProtection = 0.2 / (totalArmor - 19);
      }
      damage *= baseProtection;

      double protectionFromEnchants;
      // The same curve applies to protection points, and the two factors multiply: 10 armor with 8
      // points leaves 0.6 × 0.68 = 0.408 of the damage.
      if (protectionPoints <= 20) {
        protectionFromEnchants = 1 - 0.04 * protectionPoints;
      } else {
        protectionFromEnchants = 0.2 / (protectionPoints - 19);
      }
      damage *= protectionFromEnchants;
    }

    return damage;
  }

  // 50% damage reduction
  public float calculateSwordBlocking() {
    if (!Config.MECHANICS.SWORD_BLOCKING.get()) return damage;
    if (victim instanceof Player player) {
      if (CommonModHelper.isBlocking(player)) {
        damage /= 2;
        return damage;
      }
    }
    return damage;
  }

  public float calculateCritting() {
    if (attackerEntity instanceof Player attacker) {
      // With the attack cooldown disabled, a sprinting hit can crit too; otherwise it cannot.
      boolean canSprint = Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.get() || !attacker.isSprinting();
      // Every condition must hold, so a hit from the ground or below 0.9 attack strength never
      // crits; a crit turns 8 into 12.
      boolean crit = attacker.fallDistance > 0.0F
          && !attacker.onGround()
          && !attacker.onClimbable()
          && !attacker.isInWater()
          && !attacker.hasEffect(MobEffects.BLINDNESS)
          && !attacker.isPassenger()
          && canSprint
          && attacker.getAttackStrengthScale(0.5F) > 0.9F;
      damage = crit ? damage * 1.5f : damage;
    }
    return damage;
  }

  public float calculateStrengthScale() {
    if (attackerEntity instanceof Player attacker) {
      // Scales by attack charge with 0.5 passed as the tick adjustment, so a swing at half charge
      // halves the running total.
      damage *= attacker.getAttackStrengthScale(0.5F);
      return damage;
    }
    return damage;
  }

  public float result() {
    return damage;
  }

  // ============== static functions ==============
  public static float damageOf(LivingEntity entity, DamageSource source) {
    // Only mob attacks add the attacker's base ATTACK_DAMAGE value, without modifiers; any other
    // source adds 0.
    if (source.is(DamageTypes.MOB_ATTACK)) {
      return (float)entity.getAttributeBaseValue(Attributes.ATTACK_DAMAGE);
    } else {
      return 0;
    }
  }

  public static float totalDamageOf(ItemStack stack) {
    return damageOf(stack) + sharpnessDamageOf(stack);
  }

  public static float damageOf(ItemStack stack) {
    float damage = 1.0f;
    // With OLD_AXES on, axes use the fixed table and tridents a flat 7; other items, or any item
    // with the flag off, take damage from their attribute modifiers, so the 1.0 start value is
    // always overwritten.
    if (stack.is(ItemTags.AXES) && Config.MECHANICS.OLD_AXES.get()) {
      damage = getOldAxeDamage(stack);
    } else if (stack.is(Items.TRIDENT) && Config.MECHANICS.OLD_AXES.get()) {
      damage = 7.0f;
    } else {
      damage = getDefaultBaseDamageOf(stack);
    }
    return damage;
  }

  public float calculateSharpnessDamage() {
    // The attacker must be a LivingEntity because this cast is unchecked; getDamageDealt calls
    // this only inside that check.
    ItemStack weapon = ((LivingEntity) attackerEntity).getMainHandItem();
    damage += sharpnessDamageOf(weapon);
    return damage;
  }

  public static float sharpnessDamageOf(ItemStack stack) {
    int sharpnessLevel = CommonModHelper.getSharpnessLevel(stack);

    // The old formula gives 1.25 per level and the current one 0.5 + 0.5 per level, so level 3
    // gives 3.75 versus 2.0.
    float bonusSharpnessDamage = Config.MECHANICS.OLD_SHARPNESS.get() ? sharpnessLevel * 1.25f : 0.5f + 0.5f * sharpnessLevel;
    // Without this check, level 0 would still yield 0.5 under the current formula.
    bonusSharpnessDamage = (sharpnessLevel > 0 ? bonusSharpnessDamage : 0);
    return bonusSharpnessDamage;
  }

  private static float getOldAxeDamage(ItemStack stack) {
    if (stack.is(ItemTags.AXES)) {
      if (stack.is(Items.COPPER_AXE) || stack.is(Items.STONE_AXE)) {
        return 4.0f;
      } else if (stack.is(Items.WOODEN_AXE) || stack.is(Items.GOLDEN_AXE)) {
        return 3.0f;
      } else if (stack.is(Items.IRON_AXE)) {
        return 5.0f;
      } else if (stack.is(Items.DIAMOND_AXE)) {
        return 6.0f;
      } else if (stack.is(Items.NETHERITE_AXE)) {
        return 7.0f;
      } else {
        // Axes outside the listed materials fall back to their attribute-based damage.
        return getDefaultBaseDamageOf(stack);
      }
    } else {
      return getDefaultBaseDamageOf(stack);
    }
  }

  private static float getDefaultBaseDamageOf(ItemStack stack) {
    // A stack without an attribute modifiers component counts as having none, which yields a base
    // damage of 1.
    ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
    float baseDamage = 0.0f;

    for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
      // Adds every ATTACK_DAMAGE modifier amount whose slot group includes the main hand, whatever
      // its operation type.
      if (entry.attribute().equals(Attributes.ATTACK_DAMAGE) && entry.slot().test(EquipmentSlot.MAINHAND)) {
        baseDamage += (float) entry.modifier().amount();
      }
    }

    // Because 1 is added, main-hand modifiers that sum to 5 yield 6.
    return baseDamage + 1;
  }
}
