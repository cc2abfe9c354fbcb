/*
 * At the head of each local-player tick, compares each hand's client-side blocking state with what
 * CommonModHelper reports for the player. When they differ, it sends a SwordBlockingPacket
 * carrying the client value, the hand and the player's UUID. The main hand is checked before the
 * off hand on every tick.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.networks.packets.SwordBlockingPacket;
import com.dorneria.goodmc.util.CommonModHelper;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class SwordBlockingMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        this.goodmc$block(InteractionHand.MAIN_HAND);
        this.goodmc$block(InteractionHand.OFF_HAND);
    }

    @Unique
    private void goodmc$block(InteractionHand hand) {
        boolean isBlockingClient = ModHelper.isBlocking(hand);
        // The cast goes through Object because the mixin class is not typed as a LocalPlayer at
        // compile time.
        LocalPlayer player = (LocalPlayer)(Object)this;
        boolean isBlockingServer = CommonModHelper.isBlocking(player, hand);

        // A packet is sent only on mismatch, and it is sent again each tick until both sides
        // agree.
        if (isBlockingClient != isBlockingServer) {
            ClientPlayNetworking.send(new SwordBlockingPacket(isBlockingClient, hand, player.getUUID()));
        }
    }
}
