/*
 * Top-level settings menu with two buttons, one opening the mechanics page and one the visuals
 * page. Each page gets this screen as its parent, so its Done button returns here.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.ConfigHandler;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModSettingsScreen extends ModScreen {
    public static final String MECHANICS_BUTTON_KEY = "goodmc.settings.mechanics";
    public static final String VISUALS_BUTTON_KEY = "goodmc.settings.visuals";

    public ModSettingsScreen(Screen parent) {
        super(parent, "Gameplay Settings");
    }
 
    @Override
    protected void init() {
        Button mechanicsButton = Button.builder(Component.translatable(MECHANICS_BUTTON_KEY), button -> 
            this.minecraft.setScreenAndShow(new ModMechanicsScreen(this)))
                .bounds(this.width / 2 - 100, 100, 200, 20)
                .build();
        // The mechanics button stays greyed out unless the server config has loaded and the player
        // is either in singleplayer or an admin.
        mechanicsButton.active = ConfigHandler.SERVER.loaded() && (ModHelper.isSinglePlayer() || ModHelper.isAdmin());
        addRenderableWidget(mechanicsButton);
        addRenderableWidget(Button.builder(Component.translatable(VISUALS_BUTTON_KEY), button -> 
            this.minecraft.setScreenAndShow(new ModVisualsScreen(this)))
                .bounds(this.width / 2 - 100, 125, 200, 20)
                .build());
        // Called last so that the Done button from ModScreen is added after the two page buttons.
        super.init();
    }
}
