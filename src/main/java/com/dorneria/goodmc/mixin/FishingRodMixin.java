package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FishingHook.class)
public class FishingRodMixin {
    /**
     * Hurts the entity hit by the fishing hook with zero damage on behalf of the owning player,
     * so it reacts to the hit without losing health.
     */
    @Inject(method = "onHitEntity", at = @At("TAIL"))
    private void hitEntity(EntityHitResult result, CallbackInfo ci) {
        // Injected at TAIL, so the normal hook hit handling runs first and this only adds to it.
        if (!Config.MECHANICS.OLD_FISHING_ROD.get()) {
            return;
        }

        final var target = result.getEntity();
        final var hook = (FishingHook) (Object) this;
        // Only the server applies the hurt. The cast relies on the level being a ServerLevel once
        // isClientSide is false.
        if (!target.level().isClientSide()) {
            final var owner = hook.getPlayerOwner();
            // A player-attack source attributes the hit to the owning player.
            target.hurtServer((ServerLevel) target.level(), target.damageSources().playerAttack(owner), 0.0f);
        }
    }
}
