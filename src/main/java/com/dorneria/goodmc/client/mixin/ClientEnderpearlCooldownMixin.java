/*
 * Injects at the start of each LocalPlayer tick and passes the player to
 * CombatReverter.removeEnderpearlCooldown, so that call runs once per client tick.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.CombatReverter;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class ClientEnderpearlCooldownMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void removeEnderpearlCooldown(CallbackInfo ci) {
        // At runtime this is the LocalPlayer; the cast goes through Object because the mixin class
        // does not itself extend Player.
        var player = (Player) (Object) this;
        CombatReverter.removeEnderpearlCooldown(player);
    }
}
