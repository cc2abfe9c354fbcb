/*
 * Turns off sweep attacks for players without the sweeping edge enchantment while
 * DISABLE_SWEEP_ATTACKS is on, by answering isSweepAttack before the vanilla body runs.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disables sweep attacks unless the player has the sweeping edge enchantment.
 */
@Mixin(Player.class)
public class SweepAttackMixin {
    @Inject(method = "isSweepAttack", at = @At("HEAD"), cancellable = true)
    private void disableSweepAttacks(boolean pFullStrengthAttack, boolean pIsCritical, boolean pIsSprinting, CallbackInfoReturnable<Boolean> cir) {
        if (!Config.MECHANICS.DISABLE_SWEEP_ATTACKS.get()) {
            return;
        }
        final var player = (Player) (Object) this;
        // If the player has sweeping edge, no return value is set, so vanilla still decides with
        // the same arguments.
        if (!CommonModHelper.hasSweepingEdge(player)) {
            cir.setReturnValue(false);
        }
    }
}
