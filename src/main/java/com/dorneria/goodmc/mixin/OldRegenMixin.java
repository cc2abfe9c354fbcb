/*
 * Replaces the healing in FoodData.tick with a slower regeneration while OLD_REGEN is on. The hook
 * fires just before the first ServerPlayer.heal call in tick and cancels the rest of tick. It uses
 * the shadowed tickTimer as its own counter.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public class OldRegenMixin {
    @Shadow private int tickTimer;

    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;heal(F)V", ordinal = 0), cancellable = true)
    private void stopFastRegenCold(ServerPlayer serverPlayer, CallbackInfo ci) {
        if (!Config.MECHANICS.OLD_REGEN.get()) {
            return;
        }
        ci.cancel();
        // At 80 ticks (four seconds at 20 per second), a hurt player with food level 18 or more
        // gains 1.0 health, capped at max health, and 3.0 exhaustion is added. The timer resets to
        // 0 in either case, so a player at full health waits another 80 ticks.
        if (tickTimer >= 80) {
            final var currentHealth = serverPlayer.getHealth();
            if (currentHealth < serverPlayer.getMaxHealth() && serverPlayer.getFoodData().getFoodLevel() >= 18) {
                serverPlayer.setHealth(Math.min(currentHealth + 1.0f, serverPlayer.getMaxHealth()));
                serverPlayer.getFoodData().addExhaustion(3.0f);
            }
            tickTimer = 0;
        }
    }
}
