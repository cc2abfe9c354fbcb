package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class KnockbackMixin {
    /**
     * This mixin recalculates the force of knockback by replacing its calculation algorithm, forcing 1.8 knockback.
     */
    @Inject(method = "knockback", at = @At("HEAD"), cancellable = true)
    private void knockback(double strength, double x, double z, DamageSource source, float damage, boolean isAir, CallbackInfo ci) {
        if (!Config.MECHANICS.OLD_KNOCKBACK.get()) {
            return;
        }
        final var entity = (LivingEntity) (Object) this;
        final var currentDelta = entity.getDeltaMovement();

        // implementation of 1.8 knockback algorithm
        if (strength > 0.0D) {
            // Horizontal length, used to normalise the direction so that strength alone sets the
            // push. For x=3, z=4, the length is 5, so strength 0.4 pushes 0.24 and 0.32 against x
            // and z.
            final var horizontalLength = Math.sqrt((x * x) + (z * z));
            var newX = (currentDelta.x / 2.0D) - (x / horizontalLength * strength);
            var newY = (currentDelta.y / 2.0D) + 0.4D;
            var newZ = (currentDelta.z / 2.0D) - (z / horizontalLength * strength);
            // Caps the upward speed at 0.4 even when the entity is already rising.
            if (newY > 0.4D) {
                newY = 0.4D;
            }

            entity.setDeltaMovement(newX, newY, newZ);

            // Skips vanilla's knockback so it is not applied on top of this one.
            ci.cancel();
        }
    }
}
