/*
 * Appends a button at the end of OptionsScreen.init that opens ModConfigScreen, passing the
 * options screen as its parent.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.gui.screens.ModConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsScreen.class)
public class ClientOptionsButton extends Screen {
    @Unique
    private static final String GOODMC$GOODMC_SETTINGS_KEY = "goodmc.settings";

    /**
     * Needed only because the mixin extends Screen, which gives it addRenderableWidget, width and
     * height.
     */
    protected ClientOptionsButton(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void addModSettingsButton(CallbackInfo ci) {
        // A 125 by 20 button at width - 130, height - 25 leaves a 5-pixel gap to the right and
        // bottom edges.
        addRenderableWidget(Button
                .builder(Component.translatable(GOODMC$GOODMC_SETTINGS_KEY),
                        button -> Minecraft.getInstance().setScreenAndShow(new ModConfigScreen(this))
                ).bounds(this.width - 130, this.height - 25, 125, 20)
                .build()
        );
    }
}
