package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModdedItemsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Shown in place of the edit button while a row edits; applies the edit box's id.
 */
public class ListApplyButton extends ModButton {
    private final String item;

    public ListApplyButton(int x, int y, int width, int height, String item, Screen parent, boolean isServer) {
        super(x, y, width, height, parent, isServer);
        this.item = item;
    }

    @Override
    public void clickAction() {
        if (Minecraft.getInstance().gui.screen() instanceof ModdedItemsScreen screen) {
            // save renames the row, or refuses a bad or listed id and leaves it editing; a refused
            // existing row then closes with its old id, a new row (editing() false) stays open.
            screen.save(item);
            if (screen.contains(item) && screen.editing(item)) {
                screen.stopEdit(item);
            }
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        graphics.fill(x - width / 2, y - height / 2, x + width / 2, y + height / 2,
                isMouseOver(mouseX, mouseY) ? hoverColor() : defaultColor());
        graphics.text(font, "OK", x - font.width("OK") / 2, y - 4, 0xFFFFFFFF);
    }

    private int defaultColor() {
        return 0xFF228833;
    }

    private int hoverColor() {
        return 0xFF33CC44;
    }
}
