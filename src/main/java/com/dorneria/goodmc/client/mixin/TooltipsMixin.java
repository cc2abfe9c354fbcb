/*
 * Rewrites the list that ItemStack.getTooltipLines returns. A TooltipsHelper wraps the list and
 * stack and removes lines first. The vanilla attack-speed and attack-damage lines are then found
 * by translation key. Potions and tipped arrows may get strength damage applied and, with old
 * tooltips on, the old potion colour. Other items get their damage line, and with old tooltips
 * their speed line, rebuilt. The helper's list is then set back as the return value.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.DamageCalculator;
import com.dorneria.goodmc.client.util.TooltipsHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class TooltipsMixin {
    @Inject(
        method = "getTooltipLines",
        at = @At("RETURN"),
        cancellable = true
    )
    private void renderOldTooltips(
        Item.TooltipContext context,
        Player player,
        TooltipFlag flag,
        CallbackInfoReturnable<List<Component>> cir
    ) {
        List<Component> tooltip = cir.getReturnValue();
        var item = (ItemStack)(Object)this;
        var helper = new TooltipsHelper(tooltip, item);

        // Removal runs before the indexOf calls, so the indices refer to the trimmed list;
        // reversing the order would make the set calls replace the wrong lines.
        helper.removeNecessaryLines();
        Component attackSpeedComponent = Component.translatable(TooltipsHelper.VANILLA_ATTACK_SPEED_KEY);
        Component attackDamageComponent = Component.translatable(TooltipsHelper.VANILLA_ATTACK_DAMAGE_KEY);
        // indexOf gives -1 when a line is absent, and the non-potion branches check for that
        // before replacing.
        int attackSpeedIndex = helper.indexOf(attackSpeedComponent);
        int attackDamageIndex = helper.indexOf(attackDamageComponent);

        if (CommonModHelper.isPotion(helper.stack) || item.is(Items.TIPPED_ARROW)) {
            if (CommonModHelper.isStrength(helper.stack)) helper.applyStrengthDamage(attackDamageIndex);
            if (Config.VISUALS.OLD_TOOLTIPS.get()) helper.applyOldPotionColor();
        } else {
            if (Config.VISUALS.OLD_TOOLTIPS.get()) {
                // attack damage
                if (attackDamageIndex > -1) {
                    // Old tooltips show totalDamageOf, while the other branch uses damageOf.
                    var damage = DamageCalculator.totalDamageOf(helper.stack);
    
                    String attackDamage = helper.format(damage, 3);
                    // §9 colours the number blue inside the literal. The line reads a plus sign,
                    // the number, a space, then the translated attack-damage label.
                    helper.tooltip.set(attackDamageIndex, Component.literal("§9+" + attackDamage + " ")
                        .append(Component.translatable(TooltipsHelper.VANILLA_ATTACK_DAMAGE_KEY))
                        .withStyle(ChatFormatting.BLUE)
                    );
                }
    
                // attack speed
                if (attackSpeedIndex > -1) {
                    // The speed line is rebuilt only in the old-tooltip branch; otherwise it keeps
                    // its vanilla text.
                    var speed = CommonModHelper.attackSpeedOf(helper.stack);
    
                    String attackSpeed = helper.format(speed, 3);
                    helper.tooltip.set(attackSpeedIndex, Component.literal("§9+" + attackSpeed + " ")
                        .append(Component.translatable(TooltipsHelper.VANILLA_ATTACK_SPEED_KEY))
                        .withStyle(ChatFormatting.BLUE)
                    );
                }
            } else {
                // attack damage
                if (attackDamageIndex > -1) {
                    var damage = DamageCalculator.damageOf(helper.stack);
    
                    String attackDamage = helper.format(damage, 3);
                    // The leading space and §2 give a dark green line without a plus sign, unlike
                    // the old-tooltip form.
                    helper.tooltip.set(attackDamageIndex, Component.literal(" §2" + attackDamage + " ")
                        .append(Component.translatable(TooltipsHelper.VANILLA_ATTACK_DAMAGE_KEY))
                        .withStyle(ChatFormatting.DARK_GREEN)
                    );
                }
            }
        }

        // Setting the helper's list back makes it the returned value, whether or not it is the
        // same object as the original.
        cir.setReturnValue(helper.tooltip);
    }
}
