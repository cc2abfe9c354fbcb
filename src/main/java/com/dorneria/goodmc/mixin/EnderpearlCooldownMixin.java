/*
 * Calls CombatReverter.removeEnderpearlCooldown with the player at the start of every Player tick;
 * any config check and the actual change are left to that method.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.CombatReverter;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class EnderpearlCooldownMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void removeEnderpearlCooldown(CallbackInfo ci) {
        final var player = (Player) (Object) this;
        CombatReverter.removeEnderpearlCooldown(player);
    }
}
