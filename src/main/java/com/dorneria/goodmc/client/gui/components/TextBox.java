/*
 * An edit box that shows its label as a grey hint while empty, draws a light frame when focused,
 * and caps input at 256 characters.
 */
package com.dorneria.goodmc.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class TextBox extends EditBox {
    private String hint;

    public TextBox(Font font, int x, int y, int width, int height, Component component) {
        super(font, x, y, width, height, component);
        // The hint text is read once from the component at construction.
        this.hint = component.getString();
        setMaxLength(256);
    }

    /**
     * Re-applies the length cap and turns the border back on; it can be called after construction.
     */
    public void init() {
        setMaxLength(256);
        setBordered(true);
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (isFocused()) {
            // The frame is 2 pixels larger on each side and drawn before the box, so it shows as
            // an outline.
            graphics.fill(this.getX() - 2, this.getY() - 2, this.getX() + this.getWidth() + 2,
                    this.getY() + this.getHeight() + 2, 0xFFAAFFAD);
        }
        this.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The hint appears whenever the box is empty, focused or not. A non-empty value is drawn
        // again in white only while the box is unfocused.
        if (getValue().isEmpty()) {
            int color = 0xFF808080;
            graphics.text(Minecraft.getInstance().font, hint, this.getX() + 4, this.getY() + this.getHeight() / 4,
                    color);
        } else if (!isFocused()) {
            graphics.text(Minecraft.getInstance().font, this.getValue(), this.getX() + 4,
                    this.getY() + this.getHeight() / 4 + 1, 0xFFFFFFFF);
        }
    }
}
