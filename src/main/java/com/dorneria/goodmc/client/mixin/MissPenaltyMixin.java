/*
 * At the head of each client tick, sets Minecraft's missTime to 0 while the server config is
 * loaded and the disable-miss-penalty option is on.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MissPenaltyMixin {
    @Shadow public int missTime;

    @Inject(method = "tick", at = @At("HEAD"))
    private void resetMissTime(CallbackInfo ci) {
        // loaded() is checked first, so the option is not read before the server config is
        // present, and missTime is left alone until then.
        if (ConfigHandler.SERVER.loaded() && Config.MECHANICS.DISABLE_MISS_PENALTY.get()) {
            this.missTime = 0;
        }
    }
}
