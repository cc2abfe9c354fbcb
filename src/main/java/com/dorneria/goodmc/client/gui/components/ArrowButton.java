/*
 * Draws a square button centred on (x, y) with a "<" or ">" glyph and, on click, shows the screen
 * passed as target, which is kept apart from the parent handed to ModButton. Clicking and hovering
 * both check the target, so a null target makes the button inert as well as grey.
 */
package com.dorneria.goodmc.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Pages between settings screens. With no target (first or last page) it is greyed and a click does
 * nothing.
 */
public class ArrowButton extends ModButton {
    public enum Direction {
        LEFT, RIGHT
    }

    private final Screen target;
    private final Direction direction;

    public ArrowButton(int x, int y, int width, int height, Screen parent, Screen target, Direction direction) {
        super(x, y, width, height, parent, false);
        this.target = target;
        this.direction = direction;
    }

    @Override
    public void clickAction() {
        if (target != null) {
            Minecraft.getInstance().setScreenAndShow(target);
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.render(graphics, mouseX, mouseY);
        // Hover counts only when there is a target, so a dead arrow keeps its plain background
        // under the mouse.
        boolean hovered = target != null && isMouseOver(mouseX, mouseY);
        // Half sizes use integer division: a width of 21 spans x - 10 to x + 10, one pixel
        // narrower than asked.
        graphics.fill(x - width / 2, y - height / 2, x + width / 2, y + height / 2, hovered ? hoverColor() : backgroundColor());
        String arrow = direction == Direction.LEFT ? "<" : ">";
        // Centred horizontally by the glyph's measured width; y - 4 lifts the text about half a
        // line so it sits mid-button.
        graphics.text(font, arrow, x - font.width(arrow) / 2, y - 4, target == null ? disabledTextColor() : textColor());
    }

    private int backgroundColor() {
        return 0xFF303030;
    }

    private int hoverColor() {
        return 0xFF606060;
    }

    private int textColor() {
        return 0xFFFFFFFF;
    }

    private int disabledTextColor() {
        return 0xFF707070;
    }
}
