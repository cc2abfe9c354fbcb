/*
 * Routes the health change in LivingEntity.actuallyHurt through CombatReverter.getDamageDealt. A
 * HEAD injection stores the level, source and damage in fields added to each entity, and a
 * redirect of the setHealth call later in the same method reads them back. The head hook must
 * therefore run first in each call, and the health value vanilla computed is discarded.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.CombatReverter;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class DamageMixin {
    /**
     * Each of these fields is overwritten at the head of every actuallyHurt call and keeps its
     * value between calls.
     */
    @Unique
    private float goodmc$damage = 0;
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

    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"))
    private void modifyDamage(LivingEntity victim, float health) {
        // victim.getHealth() still returns the health from before this hit, because this call
        // takes the place of the setHealth that would have applied it.
        victim.setHealth(CombatReverter.getDamageDealt(victim, goodmc$damage, victim.getHealth(), goodmc$source, goodmc$level));
    }
}
