/*
 * A red "X" square centred on (x, y) that asks whichever ModListScreen is open to remove the row
 * it was made for; it brightens under the mouse.
 */
package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModListScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Square at the right end of a row that removes the row from the list showing.
 */
public class ListDeleteButton extends ModButton {
    private final String item;

    public ListDeleteButton(int x, int y, int width, int height, String item, Screen parent, boolean isServer) {
        super(x, y, width, height, parent, isServer);
        this.item = item;
    }

    @Override
    public void clickAction() {
        // The screen is looked up when clicked, not taken from parent, and a click while any other
        // kind of screen shows does nothing.
        if (Minecraft.getInstance().gui.screen() instanceof ModListScreen screen) {
            screen.remove(item);
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        // With integer halves, an odd width or height draws one pixel short, as for the other row
        // buttons.
        graphics.fill(x - width / 2, y - height / 2, x + width / 2, y + height / 2,
                isMouseOver(mouseX, mouseY) ? hoverColor() : defaultColor());
        graphics.text(font, "X", x - font.width("X") / 2, y - 4, 0xFFFFFFFF);
    }

    private int defaultColor() {
        return 0xFF992222;
    }

    private int hoverColor() {
        return 0xFFDD3333;
    }
}
