/*
 * Applies the same health override to the actuallyHurt method declared in Player, which calls
 * Player.setHealth. The level, source and damage are captured at its head, then read back when the
 * setHealth call inside the same method is redirected, so both hooks act within a single call.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.CombatReverter;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerDamageMixin {
    /**
     * Has no initializer, so it is 0 until the first hit; every field here is overwritten at the
     * head of each call.
     */
    @Unique
    private float goodmc$damage;
    @Unique
    private DamageSource goodmc$source;

    @Unique
    private ServerLevel goodmc$level;

    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void getDamage(ServerLevel level, DamageSource source, float damage, CallbackInfo ci) {
        goodmc$damage = damage;
        goodmc$source = source;
        goodmc$level = level;
    }

    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setHealth(F)V"))
    private void modifyDamage(Player player, float health) {
        // The health argument vanilla computed is dropped; the new value comes only from the
        // stored damage, the current health, the source and the level.
        player.setHealth(CombatReverter.getDamageDealt(player, goodmc$damage, player.getHealth(), goodmc$source, goodmc$level));
    }
}
