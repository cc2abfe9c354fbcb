/*
 * A blue "E" square centred on (x, y) that puts the row it was made for into edit mode on the open
 * ModdedItemsScreen. Unlike the delete, insert and apply buttons it takes no server flag and
 * always passes false to ModButton.
 */
package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModdedItemsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Shown on a hovered row; opens the row's edit box.
 */
public class ListEditButton extends ModButton {
    private final String item;

    public ListEditButton(int x, int y, int width, int height, String item, Screen parent) {
        super(x, y, width, height, parent, false);
        this.item = item;
    }

    @Override
    public void clickAction() {
        // edit is called only when a ModdedItemsScreen is open at click time; with any other
        // screen the click is ignored.
        if (Minecraft.getInstance().gui.screen() instanceof ModdedItemsScreen screen) {
            screen.edit(item);
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        graphics.fill(x - width / 2, y - height / 2, x + width / 2, y + height / 2,
                isMouseOver(mouseX, mouseY) ? hoverColor() : defaultColor());
        graphics.text(font, "E", x - font.width("E") / 2, y - 4, 0xFFFFFFFF);
    }

    private int defaultColor() {
        return 0xFF2255AA;
    }

    private int hoverColor() {
        return 0xFF3377EE;
    }
}
