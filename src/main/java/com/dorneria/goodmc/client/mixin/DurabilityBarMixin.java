package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class DurabilityBarMixin {
    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void modifyDurabilityBarColor(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // With the option off, vanilla colouring is used.
        if (!Config.VISUALS.OLD_DURABILITY_BAR.get()) return;
        int damage = stack.getDamageValue();
        int maxDamage = stack.getMaxDamage();
        // Worked example: damage 0 gives width 13, green 255, pure green. Full damage gives green 0,
        // pure red. Damage 50 of 100 gives width 7, green 137, red 118. No alpha bits are set.
        int width = (int) Math.round(13.0 - damage * 13.0 / maxDamage);
        int green = (int) Math.round(255.0 * width / 13.0);
        int color = (255 - green) << 16 | green << 8;
        cir.setReturnValue(color);
    }
}
