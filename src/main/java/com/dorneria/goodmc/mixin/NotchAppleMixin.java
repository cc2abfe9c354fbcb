/*
 * Replaces the consumable component reported for enchanted golden apple stacks while
 * OLD_NOTCH_APPLE is on. The hook runs at the return of DataComponentHolder.get, so the vanilla
 * lookup still happens and its result is then overwritten. Every other component type or item
 * keeps the vanilla value. A new Consumable is built on each matching call, and eating the apple
 * applies absorption, regeneration, resistance and fire resistance.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;

import java.util.List;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DataComponentHolder.class)
public interface NotchAppleMixin {
    /**
     *  Modifies notch apple (enchanted golden apple) to make it behave like in 1.8.
     */
    @Inject(method = "get", at = @At("RETURN"), cancellable = true)
    private <T> void modifyNotchApple(DataComponentType<? extends T> type, CallbackInfoReturnable<T> cir) {
        if (!Config.MECHANICS.OLD_NOTCH_APPLE.get()) {
            return;
        }
        // Both checks are needed: the holder can be any DataComponentHolder, and only an ItemStack
        // can be tested against an item.
        if (type == DataComponents.CONSUMABLE && this instanceof ItemStack stack && stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
            // Durations are in ticks at 20 per second: 2*20*60 is 2 minutes, 20*20 is 20 seconds
            // and 5*20*60 is 5 minutes. Amplifiers are zero-based, so 4 is level V and 1 is level
            // II.
            var absorption = new MobEffectInstance(MobEffects.ABSORPTION, 2 * 20 * 60, 0);
            var regeneration = new MobEffectInstance(MobEffects.REGENERATION, 20 * 20, 4);
            var resistance = new MobEffectInstance(MobEffects.RESISTANCE, 5 * 20 * 60, 1);
            var fireResistance = new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 5 * 20 * 60, 0);
            ConsumeEffect effect = new ApplyStatusEffectsConsumeEffect(List.of(absorption, regeneration, resistance, fireResistance));
            // Only the consume time and this one effect are set on the builder, so any other field
            // gets the builder's default rather than the vanilla apple's value.
            Consumable modified = Consumable.builder().consumeSeconds(1.6f).onConsume(effect).build();

            // The unchecked cast holds because type has just been checked to be CONSUMABLE, whose
            // values are Consumable.
            cir.setReturnValue((T) modified);
        }
    }
}
