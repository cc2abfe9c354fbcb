/*
 * Top-level settings menu with two centered buttons. One opens the gameplay settings screen and
 * the other the compatibility settings screen. Both pass this screen as their parent.
 */
package com.dorneria.goodmc.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends ModScreen {

    /**
     * Translation keys for the two button labels.
     */
    public static final String GAMEPLAY_SETTINGS_KEY = "goodmc.settings.gameplay";
    public static final String COMPATIBILITY_SETTINGS_KEY = "goodmc.settings.compatibility";

    public ModConfigScreen(Screen parent) {
        super(parent, "GoodMC Settings");
    }

    @Override
    protected void init() {
        // The buttons are added before super.init. They are 200 wide, centered, in rows at y 100
        // and 125.
        renderMainConfigMenu();
        super.init();
    }

    private void renderMainConfigMenu() {
        // Gameplay config button
        addRenderableWidget(Button.builder(Component.translatable(GAMEPLAY_SETTINGS_KEY), button -> minecraft.setScreenAndShow(new ModSettingsScreen(this)))
                .bounds(width / 2 - 100, 100, 200, 20).build());
        // Compatibility config button
        addRenderableWidget(Button
                .builder(Component.translatable(COMPATIBILITY_SETTINGS_KEY),
                        button -> minecraft.setScreenAndShow(new ModCompatibilitySettingsScreen(this)))
                .bounds(width / 2 - 100, 125, 200, 20).build());
    }

}
