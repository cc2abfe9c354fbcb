/*
 * Cancels selected player attack sounds before SoundEngine.play starts them. This happens only
 * when sweep attacks are disabled in config and the local player lacks sweeping edge. Setting
 * NOT_STARTED as the return value ends play early. All other sounds pass through, as does every
 * sound while there is no local player.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.util.CommonModHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public class SoundMuterMixin {
    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void mute(SoundInstance sound, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        var mc = Minecraft.getInstance();
        var player = mc.player;
        // Without a local player, for example before a world is joined, nothing is muted.
        if (player == null) return;

        // attack sounds are only muted when the player has no sweeping edge
        if (Config.MECHANICS.DISABLE_SWEEP_ATTACKS.get() && !CommonModHelper.hasSweepingEdge(player)) {
            // A null sound or identifier returns early instead of failing on getPath.
            if (sound == null || sound.getIdentifier() == null) return;

            // mute the player attack sounds
            String path = sound.getIdentifier().getPath();
            // Only the path is compared, so a matching path under any namespace is muted too.
            if (path.equals("entity.player.attack.sweep") ||
                path.equals("entity.player.attack.strong") ||
                path.equals("entity.player.attack.weak") ||
                path.equals("entity.player.attack.knockback") ||
                path.equals("entity.player.attack.crit") ||
                path.equals("entity.player.attack.nodamage")
            ) {
                // Because the injection is cancellable, setting a return value skips the rest of
                // play.
                cir.setReturnValue(SoundEngine.PlayResult.NOT_STARTED);
            }
        }
    }
}
