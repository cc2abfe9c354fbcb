/*
 * Slows players down while they block and keeps a blocking flag for each hand, exposed through
 * IPlayerMixin. Both movement hooks return early while an item is in use, and otherwise ask
 * CommonModHelper.isBlocking. Speed on the ground is cut to a fifth. Airborne, non-flying movement
 * loses 40% of its horizontal velocity before each travel step. The hand flags change only through
 * the setters, which other code has to call.
 */
package com.dorneria.goodmc.mixin;

import com.dorneria.goodmc.IPlayerMixin;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin implements IPlayerMixin {
    /**
     * Reduces the speed of a player who is blocking while not using an item.
     */
    @Inject(method = "getSpeed", at = @At("RETURN"), cancellable = true)
    private void reduceSpeedWhenBlocking(CallbackInfoReturnable<Float> cir) {
        final var player = (Player) (Object) this;

        if (player.isUsingItem()) return;
        if (CommonModHelper.isBlocking(player)) {
            // Scales the value vanilla returned; for example, 0.1 becomes 0.02.
            cir.setReturnValue(cir.getReturnValue() * 0.2f);
        }
    }

    /**
     * If the player is also blocking in the air while not using an item and not flying,
     * decrease its X and Z velocities by 40%.
     */
    @Inject(method = "travel", at = @At("HEAD"))
    private void slowDownPlayerWhenBlockingInAir(Vec3 movement, CallbackInfo ci) {
        final var player = (Player) (Object) this;

        if (player.isUsingItem()) return;
        if (!(CommonModHelper.isBlocking(player) && !player.getAbilities().flying && !player.onGround()))
            return;

        // Runs at the head of each travel call while the conditions hold, so two calls scale
        // horizontal speed by 0.6 twice, 0.36 in all, on top of vanilla's own changes; vertical
        // speed is untouched.
        player.setDeltaMovement(player.getDeltaMovement().multiply(0.6, 1.0, 0.6));
        }

    /**
     * True if either hand is flagged as blocking.
     */
    public boolean goodmc$isBlocking() {
        return goodmc$blockingMainhand || goodmc$blockingOffhand;
    }

    public boolean goodmc$isBlocking(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? goodmc$blockingMainhand : goodmc$blockingOffhand;
    }

    public void goodmc$setBlockingMain(boolean blocking) {
        goodmc$blockingMainhand = blocking;
    }

    public void goodmc$setBlockingOff(boolean blocking) {
        goodmc$blockingOffhand = blocking;
    }

    public void goodmc$setUsingOffhand(boolean using) {
    }

    /**
     * Both start false and are private, so only the setters above change them; the mixin adds a
     * pair to every Player.
     */
    @Unique
    private boolean goodmc$blockingMainhand, goodmc$blockingOffhand;
}
