/*
 * Draws a centered "Add Item" button and, when clicked, asks whichever list screen is showing to
 * add an entry. The click itself is detected by ModButton, which ends by calling clickAction. The
 * button texture is drawn as two halves so that a narrow button still shows both end caps of the
 * sprite.
 */
package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModListScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class ListMainAddButton extends ModButton {
    public ListMainAddButton(int x, int y, int width, int height, Screen parent, boolean isServer) {
        super(x, y, width, height, parent, isServer);
    }

    @Override
    public void clickAction() {
        // Uses the screen currently shown, not the parent field. Nothing happens unless that
        // screen is a ModListScreen.
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen instanceof ModListScreen listScreen) {
            listScreen.add();
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        int borderColor = getBorderColor(mouseX, mouseY);
        // This fill is one pixel larger than the button on every side and is drawn before the
        // texture, so only a 1-pixel outline stays visible.
        graphics.fill(x - width / 2 - 1, y - height / 2 - 1, x + width / 2 + 1, y + height / 2 + 1, borderColor);

        final Identifier MINECRAFT_BUTTON = Identifier.fromNamespaceAndPath("minecraft",
                "textures/gui/sprites/widget/button.png");
        // The texture is treated as 200 units wide. With width 100, the left half samples u 0 to
        // 0.25 and the right half samples u 0.75 to 1, so both ends of the sprite appear.
        graphics.blit(MINECRAFT_BUTTON, x - width / 2, y - height / 2, x, y + height / 2, 0f, width / 2f / 200f, 0f, 1f);
        graphics.blit(MINECRAFT_BUTTON, x, y - height / 2, x + width / 2, y + height / 2, 1f - width / 2f / 200f, 1f,
                0f, 1f);

        if (isMouseOver(mouseX, mouseY)) {
            // The translucent green hover tint stays 1 pixel inside the button edge.
            graphics.fill(x - width / 2 + 1, y - height / 2 + 1, x + width / 2 - 1, y + height / 2 - 1,
                    0x5522FF22);
        }
        int color = getColor(mouseX, mouseY);
        // The text offset comes from a quarter of the width and height, not from measuring the
        // string.
        graphics.text(Minecraft.getInstance().font, "Add Item", x - width / 4 - 1, y - height / 4 + 1, color);
    }

    public int getBorderColor(int mouseX, int mouseY) {
        return isMouseOver(mouseX, mouseY) ? hoverBorderColor() : defaultBorderColor();
    }

    public int getColor(int mouseX, int mouseY) {
        return isMouseOver(mouseX, mouseY) ? hoverColor() : defaultColor();
    }

    private int defaultBorderColor() {
        return 0xFF000000;
    }

    private int hoverBorderColor() {
        return 0xFFAAFFAD;
    }

    private int defaultColor() {
        return 0xFF22CC33;
    }

    private int hoverColor() {
        return 0xFF33FF22;
    }
}
