package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModListScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Thin bar under a row that inserts a new row, in edit mode, just below it.
 */
public class ListInsertButton extends ModButton {
    private final String item;

    public ListInsertButton(int x, int y, int width, int height, String item, Screen parent, boolean isServer) {
        super(x, y, width, height, parent, isServer);
        this.item = item;
    }

    @Override
    public void clickAction() {
        if (Minecraft.getInstance().gui.screen() instanceof ModListScreen screen) {
            // insert puts the placeholder in the list at once, so it is a valid id not yet listed:
            // a later save of the list never keeps a bad or duplicate id.
            String newId = "modid:item_id";
            for (int i = 2; screen.contains(newId); i++) {
                newId = "modid:item_id_" + i;
            }
            screen.insert(newId, screen.indexOf(item) + 1);
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        graphics.fill(x - width / 2, y - height / 2, x + width / 2, y + height / 2,
                isMouseOver(mouseX, mouseY) ? hoverColor() : defaultColor());
    }

    private int defaultColor() {
        return 0x3322FF22;
    }

    private int hoverColor() {
        return 0xFF33FF22;
    }
}
