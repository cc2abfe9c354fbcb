/*
 * Rewrites an item tooltip in place according to Config: it removes the vanilla attack speed,
 * armor toughness and slot-modifier header lines, replaces the attack damage line with a
 * percentage, and recolors blue potion lines gray. Lines are found by the translated text of a key
 * rather than by component structure, so matching depends on the current language.
 */
package com.dorneria.goodmc.client.util;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class TooltipsHelper {
  public static final String VANILLA_ATTACK_DAMAGE_KEY = Attributes.ATTACK_DAMAGE.value().getDescriptionId();
  public static final String VANILLA_ATTACK_SPEED_KEY = Attributes.ATTACK_SPEED.value().getDescriptionId();
  public static final String VANILLA_ITEM_MODIFIERS_MAINHAND = "item.modifiers.mainhand";

  public static final String VANILLA_ITEM_MODIFIERS_FEET = "item.modifiers.feet";
  public static final String VANILLA_ITEM_MODIFIERS_LEGS = "item.modifiers.legs";
  public static final String VANILLA_ITEM_MODIFIERS_CHEST = "item.modifiers.chest";
  public static final String VANILLA_ITEM_MODIFIERS_HEAD = "item.modifiers.head";

  public static final String VANILLA_ARMOR_TOUGHNESS_KEY = Attributes.ARMOR_TOUGHNESS.value().getDescriptionId();

  public static final String VANILLA_POTION_APPLIED_KEY = "potion.whenDrank";

  /**
   * Both are set by the constructor, and every method edits this same list.
   */
  public List<Component> tooltip;
  public ItemStack stack;

  public TooltipsHelper(List<Component> tooltip, ItemStack stack) {
    this.tooltip = tooltip;
    this.stack = stack;
  }

  /**
   * Each removal pass tests its config flag per line. A list that rejects removeIf throws, and the
   * catch swallows the exception, so the remaining passes are skipped.
   */
  public void removeNecessaryLines() {
    try {
      tooltip.removeIf(
          line -> matching(line, VANILLA_ATTACK_SPEED_KEY) && Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.get());
      tooltip.removeIf(
          line -> matching(line, VANILLA_ARMOR_TOUGHNESS_KEY) && Config.MECHANICS.NO_ARMOR_TOUGHNESS.get());

      tooltip.removeIf(
          line -> matching(line, VANILLA_ITEM_MODIFIERS_MAINHAND) && Config.VISUALS.OLD_TOOLTIPS.get());

      tooltip.removeIf(
          line -> matching(line, VANILLA_ITEM_MODIFIERS_HEAD) && Config.VISUALS.OLD_TOOLTIPS.get());
      tooltip.removeIf(
          line -> matching(line, VANILLA_ITEM_MODIFIERS_CHEST) && Config.VISUALS.OLD_TOOLTIPS.get());
      tooltip.removeIf(
          line -> matching(line, VANILLA_ITEM_MODIFIERS_LEGS) && Config.VISUALS.OLD_TOOLTIPS.get());
      tooltip.removeIf(
          line -> matching(line, VANILLA_ITEM_MODIFIERS_FEET) && Config.VISUALS.OLD_TOOLTIPS.get());
    } catch (UnsupportedOperationException ex) {
      // NOOP
    }
  }

  /**
   * Case-insensitive substring test of the line's text against the key as translated in the
   * current language.
   */
  private boolean matching(Component component, String key) {
    String text = component.getString();
    Component toMatch = Component.translatable(key);

    return text.toLowerCase().contains(toMatch.getString().toLowerCase());
  }

  public int indexOf(Component component) {
    for (int i = 0; i < tooltip.size(); i++) {
      Component line = tooltip.get(i);

      if (line.getString().toLowerCase().contains(component.getString().toLowerCase())) {
        return i;
      }
    }

    return -1;
  }

  /**
   * A negative index means the damage line was not found. The strength damage is truncated to int,
   * e.g. 3.9 shows as "+3%", and §9 makes the text blue.
   */
  public void applyStrengthDamage(int attackDamageIndex) {
    if (attackDamageIndex <= -1) return;

    int damage = (int) CommonModHelper.getStrengthDamage(stack);
    if (Config.MECHANICS.OLD_STRENGTH.get()) {
      tooltip.set(attackDamageIndex,
          Component.literal("§9+" + damage + "% ")
              .append(Component.translatable(VANILLA_ATTACK_DAMAGE_KEY).withStyle(ChatFormatting.BLUE)));
    }
  }

  /**
   * The loop stops at the first "when applied" header, so only lines above it are recolored; blue
   * lines are rebuilt as plain gray text, which drops any other styling.
   */
  public void applyOldPotionColor() {
    for (int i = 0; i < tooltip.size(); i++) {
      Component line = tooltip.get(i);

      if (matching(line, VANILLA_POTION_APPLIED_KEY)) break;

      if (TextColor.fromLegacyFormat(ChatFormatting.BLUE).equals(line.getStyle().getColor())) {
        tooltip.set(i, Component.literal(line.getString()).withStyle(ChatFormatting.GRAY));
      }
    }
  }

  /**
   * Rounds to max decimal places with HALF_UP, starting from the float's shortest decimal form,
   * then strips zeros: format(1.005f, 2) gives "1.01", and format(2.5f, 3) gives "2.5".
   */
  public String format(float damage, int max) {
    BigDecimal bd = new BigDecimal(Float.toString(damage));
    bd = bd.setScale(max, RoundingMode.HALF_UP);
    return bd.stripTrailingZeros().toPlainString();
  }
}
