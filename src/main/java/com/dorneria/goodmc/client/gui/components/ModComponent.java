package com.dorneria.goodmc.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Base of the mod's own widgets. Placed by the centre (x, y); ModScreen draws each one every frame.
 */
public abstract class ModComponent {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected Screen parent;

    public ModComponent(int x, int y, int width, int height, Screen parent) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.parent = parent;
    }

    public abstract void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY);
}
