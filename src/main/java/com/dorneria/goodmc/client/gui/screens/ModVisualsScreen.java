/*
 * First page of the visuals settings: fourteen on/off toggles in two columns of seven, each bound
 * to a Config.VISUALS option, plus left and right arrow buttons for paging. The arrows are not
 * registered as widgets. Instead, init creates them and extractRenderState ticks and draws them
 * each frame after the normal render, so init must run before the first render. The right arrow
 * leads to ModVisualsScreen2, which shares this screen's parent and returns to this instance
 * through its left arrow.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.gui.components.ArrowButton;
import com.dorneria.goodmc.config.Config;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class ModVisualsScreen extends ModScreen{
    /**
     * Translation keys for the toggle labels. Each one pairs with a tooltip key below and a
     * Config.VISUALS option in renderVisuals.
     */
    public static final String OLD_TOOLTIPS_KEY = "goodmc.settings.visuals.tooltips";
    public static final String FIRST_PERSON_ITEMHELD_KEY = "goodmc.settings.visuals.first_person_itemheld";
    public static final String SWING_KEY = "goodmc.settings.visuals.swing";
    public static final String BLOCKHITTING_KEY = "goodmc.settings.visuals.blockhitting";
    public static final String FISHING_ROD_KEY = "goodmc.settings.visuals.fishing_rod";
    public static final String BOW_KEY = "goodmc.settings.visuals.bow";
    public static final String BOW_SWING_KEY = "goodmc.settings.visuals.bow_swing";
    public static final String EATING_KEY = "goodmc.settings.visuals.eating";

    public static final String THIRD_PERSON_ITEMHELD_KEY = "goodmc.settings.visuals.third_person_itemheld";

    public static final String TWOD_ITEMS_KEY = "goodmc.settings.visuals.2d_items";
    public static final String TWOD_BEDS = "goodmc.settings.visuals.2d_beds";
    public static final String TWOD_SKULLS = "goodmc.settings.visuals.2d_skulls";
    public static final String OLD_DAMAGE = "goodmc.settings.visuals.old_damage";
    public static final String OLD_DURABILITY_BAR = "goodmc.settings.visuals.old_durability_bar";

    /**
     * Translation keys for each toggle's hover tooltip, in the same order as the label keys.
     */
    public static final String OLD_TOOLTIPS_TOOLTIP = "goodmc.settings.visuals.tooltip.tooltips";
    public static final String FIRST_PERSON_ITEMHELD_TOOLTIP = "goodmc.settings.visuals.tooltip.first_person_itemheld";
    public static final String SWING_TOOLTIP = "goodmc.settings.visuals.tooltip.swing";
    public static final String BLOCKHITTING_TOOLTIP = "goodmc.settings.visuals.tooltip.blockhitting";
    public static final String FISHING_ROD_TOOLTIP = "goodmc.settings.visuals.tooltip.fishing_rod";
    public static final String BOW_TOOLTIP = "goodmc.settings.visuals.tooltip.bow";
    public static final String BOW_SWING_TOOLTIP = "goodmc.settings.visuals.tooltip.bow_swing";
    public static final String EATING_TOOLTIP = "goodmc.settings.visuals.tooltip.eating";

    public static final String THIRD_PERSON_ITEMHELD_TOOLTIP = "goodmc.settings.visuals.tooltip.third_person_itemheld";
    public static final String TWOD_ITEMS_TOOLTIP = "goodmc.settings.visuals.tooltip.2d_items";
    public static final String TWOD_BEDS_TOOLTIP = "goodmc.settings.visuals.tooltip.2d_beds";
    public static final String TWOD_SKULLS_TOOLTIP = "goodmc.settings.visuals.tooltip.2d_skulls";
    public static final String OLD_DAMAGE_TOOLTIP = "goodmc.settings.visuals.tooltip.old_damage";
    public static final String OLD_DURABILITY_BAR_TOOLTIP = "goodmc.settings.visuals.tooltip.old_durability_bar";

    /**
     * Paging arrows, assigned in init and used by extractRenderState; they stay null until init
     * has run.
     */
    private ArrowButton right;
    private ArrowButton left;

    public ModVisualsScreen(Screen parent) {
        super(parent, "Animations & Visuals");
    }

    @Override
    protected void init(){
        renderVisuals();
        // A new second page is built on every init. It gets PARENT rather than this, so Done on
        // that page goes straight back to the settings menu, and it gets this as its previous
        // page. At x = width/2 + 110 the arrow sits 10 pixels to the right of the 200-wide Done
        // button.
        right = new ArrowButton(width / 2 + 110, super.height - 18, 20, 20, this, new ModVisualsScreen2(PARENT, this, "Animations & Visuals"), ArrowButton.Direction.RIGHT);
        // A null target marks that there is no page before this one.
        left = new ArrowButton(width / 2 - 110, super.height - 18, 20, 20, this, null, ArrowButton.Direction.LEFT);
        super.init();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The arrows are ticked and drawn after the superclass pass, which draws the title, mod
        // components and toggles.
        super.extractRenderState(context, mouseX, mouseY, delta);
        right.tick(mouseX, mouseY);
        right.render(context, mouseX, mouseY);
        left.tick(mouseX, mouseY);
        left.render(context, mouseX, mouseY);
    }

    private void renderVisuals(){
        // Left column: x = width/2 - 195 with 190-wide buttons spans to width/2 - 5, in rows 25
        // pixels apart from y 35 to 185. On a 400-wide screen that is x 5 to 195.
        addButton(width / 2 - 195, 35, OLD_TOOLTIPS_KEY, OLD_TOOLTIPS_TOOLTIP, Config.VISUALS.OLD_TOOLTIPS);
        addButton(width / 2 - 195, 60, FIRST_PERSON_ITEMHELD_KEY, FIRST_PERSON_ITEMHELD_TOOLTIP, Config.VISUALS.FIRST_PERSON_ITEMHELD);
        addButton(width / 2 - 195, 85, SWING_KEY, SWING_TOOLTIP, Config.VISUALS.OLD_SWING);
        addButton(width / 2 - 195, 110, BLOCKHITTING_KEY, BLOCKHITTING_TOOLTIP, Config.VISUALS.BLOCKHITTING);
        addButton(width / 2 - 195, 135, FISHING_ROD_KEY, FISHING_ROD_TOOLTIP, Config.VISUALS.OLD_FISHING_ROD);
        addButton(width / 2 - 195, 160, BOW_KEY, BOW_TOOLTIP, Config.VISUALS.OLD_BOW);
        addButton(width / 2 - 195, 185, BOW_SWING_KEY, BOW_SWING_TOOLTIP, Config.VISUALS.BOW_SWING);

        // The right column starts at width/2 + 5, mirroring the left one and leaving a 10-pixel
        // gap between the columns; on a 400-wide screen it spans 205 to 395.
        addButton(width / 2 + 5, 35, EATING_KEY, EATING_TOOLTIP, Config.VISUALS.EATING);
        addButton(width / 2 + 5, 60, THIRD_PERSON_ITEMHELD_KEY, THIRD_PERSON_ITEMHELD_TOOLTIP, Config.VISUALS.THIRD_PERSON_ITEMHELD);
        addButton(width / 2 + 5, 85, TWOD_ITEMS_KEY, TWOD_ITEMS_TOOLTIP, Config.VISUALS.TWOD_ITEMS);
        addButton(width / 2 + 5, 110, TWOD_BEDS, TWOD_BEDS_TOOLTIP, Config.VISUALS.TWOD_BEDS);
        addButton(width / 2 + 5, 135, TWOD_SKULLS, TWOD_SKULLS_TOOLTIP, Config.VISUALS.TWOD_SKULLS);
        addButton(width / 2 + 5, 160, OLD_DAMAGE, OLD_DAMAGE_TOOLTIP, Config.VISUALS.OLD_DAMAGE);
        addButton(width / 2 + 5, 185, OLD_DURABILITY_BAR, OLD_DURABILITY_BAR_TOOLTIP, Config.VISUALS.OLD_DURABILITY_BAR);
    }
}
