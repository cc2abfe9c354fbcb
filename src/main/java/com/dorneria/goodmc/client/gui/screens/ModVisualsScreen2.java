/*
 * Second page of the visuals settings, with two toggles side by side in the top row and the same
 * pair of manually drawn paging arrows as the first page. It keeps the page that opened it so that
 * the left arrow can return there, while Done goes to the shared parent.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.gui.components.ArrowButton;
import com.dorneria.goodmc.config.Config;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class ModVisualsScreen2 extends ModScreen{
    public static final String OLD_ENCHANTMENT_GLINT = "goodmc.settings.visuals.old_enchantment_glint";
    public static final String OLD_BUTTON_HIGHLIGHT = "goodmc.settings.visuals.old_button_highlight";

    public static final String OLD_ENCHANTMENT_GLINT_TOOLTIP = "goodmc.settings.visuals.tooltip.old_enchantment_glint";
    public static final String OLD_BUTTON_HIGHLIGHT_TOOLTIP = "goodmc.settings.visuals.tooltip.old_button_highlight";

    private ArrowButton right;
    private ArrowButton left;
    /**
     * The page to go back to; the first visuals page passes itself here.
     */
    private Screen previous;

    public ModVisualsScreen2(Screen parent, Screen previous, String title) {
        super(parent, title);
        this.previous = previous;
    }

    @Override
    public void init(){
        renderVisuals();
        // Null target: this is the last page, so there is nothing to the right.
        right = new ArrowButton(width / 2 + 110, super.height - 18, 20, 20, this, null, ArrowButton.Direction.RIGHT);
        left = new ArrowButton(width / 2 - 110, super.height - 18, 20, 20, this, this.previous, ArrowButton.Direction.LEFT);
        super.init();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        super.extractRenderState(context, mouseX, mouseY, delta);
        right.tick(mouseX, mouseY);
        right.render(context, mouseX, mouseY);
        left.tick(mouseX, mouseY);
        left.render(context, mouseX, mouseY);
    }

    private void renderVisuals(){
        // Uses the first row of the two-column grid, x = width/2 - 195 and width/2 + 5, both at y
        // 35, matching the layout of the first page.
        addButton(width / 2 - 195, 35, OLD_ENCHANTMENT_GLINT, OLD_ENCHANTMENT_GLINT_TOOLTIP, Config.VISUALS.OLD_ENCHANTMENT_GLINT);
        addButton(width / 2 + 5, 35, OLD_BUTTON_HIGHLIGHT, OLD_BUTTON_HIGHLIGHT_TOOLTIP, Config.VISUALS.OLD_BUTTON_HIGHLIGHT);
    }
}
