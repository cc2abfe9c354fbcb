/*
 * Makes player attacks ignore the attack cooldown while DISABLE_ATTACK_COOLDOWN is on in Config,
 * through two separate hooks on Player. One reports full attack strength. The other rewrites the
 * base attack speed attribute every tick, so switching the option off restores the base value on
 * the next tick.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class AttackCooldownMixin {
    /**
     * Runs before the vanilla body, and setting a return value cancels it, so any delta yields
     * 1.0, a fully charged attack.
     */
    @Inject(method = "getAttackStrengthScale", at = @At("HEAD"), cancellable = true)
    private void removeAttackCooldown(float delta, CallbackInfoReturnable<Float> info) {
        if (Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.get()) {
            info.setReturnValue(1.0f);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void increaseAttackSpeed(CallbackInfo ci) {
        final var player = (Player) (Object) this;
        if (Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.get()) {
            // Written every tick whatever the current value is; when the option is off, any other
            // base value is overwritten with 4.0.
            player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(32767.0);
        } else {
            player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(4.0f);
        }
    }
}
