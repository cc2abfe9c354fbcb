/*
 * Compatibility settings page with three centered buttons. Each opens a ModdedItemsScreen bound to
 * one config list: modded swords, modded tools or the blacklist, each with its own title and help
 * text. Only the swords button is gated on permissions. The buttons are added before super.init
 * runs.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModCompatibilitySettingsScreen extends ModScreen {

    /**
     * Translation keys for the three button labels.
     */
    public static final String MODDED_SWORDS_KEY = "goodmc.settings.modded_swords";
    public static final String MODDED_TOOLS_KEY = "goodmc.settings.modded_tools";
    public static final String BLACKLIST_KEY = "goodmc.settings.blacklist";

    public ModCompatibilitySettingsScreen(Screen parent) {
        super(parent, "Compatibility Settings");
    }

    @Override
    protected void init() {
        // Runs before super.init, so these widgets are registered ahead of anything ModScreen
        // adds.
        addItemListButtons();

        super.init();
    }

    private void addItemListButtons() {
        // Each button is 200 wide and centered at width/2 - 100. Rows sit at y 100, 125 and 150; a
        // 25 step with 20-high buttons leaves a 5-pixel gap between them.
        Button swordConfigButton = Button
                .builder(
                        Component.translatable(MODDED_SWORDS_KEY),
                        button -> minecraft.setScreenAndShow(new ModdedItemsScreen(
                                this,
                                "Modded Swords to be Made Compatible",
                                "Add swords to this list that don't work well with the mod. Make sure to use the format modid:item_id",
                                Config.MODDED_SWORDS)))
                .bounds(width / 2 - 100, 100, 200, 20)
                .build();

        // Enabled only if the server config is loaded and the player is in single player or is an
        // admin. The check runs when init runs, not every frame.
        swordConfigButton.active = (ConfigHandler.SERVER.loaded()
                && (ModHelper.isSinglePlayer() || ModHelper.isAdmin()));
        // The button is added even when inactive, so it appears but cannot be pressed.
        addRenderableWidget(swordConfigButton);

        // Modded tool config
        addRenderableWidget(
                Button
                        .builder(Component.translatable(MODDED_TOOLS_KEY),
                                button -> minecraft.setScreenAndShow(new ModdedItemsScreen(this,
                                        "Modded Tools to be Made Compatible",
                                        "Add tools to this list that don't render well while using the mod. Make sure you use the format modid:item_id",
                                        Config.MODDED_TOOLS)))
                        .bounds(width / 2 - 100, 125, 200, 20).build());

        // blacklist config
        addRenderableWidget(
                Button
                        .builder(Component.translatable(BLACKLIST_KEY),
                                button -> minecraft.setScreenAndShow(new ModdedItemsScreen(
                                        this,
                                        "Items that should not be affected by the mod",
                                        "Typically good for special modded items like guns, wands, or any item with a special model or any item that gets rendered differently",
                                        Config.BLACKLIST)))
                        .bounds(width / 2 - 100, 150, 200, 20)
                        .build());
    }
}
