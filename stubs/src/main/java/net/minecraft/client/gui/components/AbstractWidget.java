// Stand-in for the game's AbstractWidget: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    protected Component message;
    public boolean active = true;
    public boolean visible = true;
    protected boolean isHovered;
    private boolean focused;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        // Unlike the game, whose base widget draws no box and whose buttons use textures, every
        // widget here is drawn as a flat filled box.
        graphics.fill(x, y, x + width, y + height, !active ? 0xFF2F2F2F : isHovered ? 0xFF7080C0 : 0xFF6F6F6F);
        extractScrollingStringOverContents(graphics.textRenderer(), message, 2);
    }

    /** The label, centred between the margins: white when active, grey when not. */
    protected void extractScrollingStringOverContents(ActiveTextCollector output, Component message, int margin) {
        output.defaultColor = active ? 0xFFFFFFFF : 0xFFA0A0A0;
        // A label too wide for the gap is not scrolled as it is in the game; it starts at the left
        // margin and runs past the right one.
        output.acceptScrollingWithDefaultCenter(message, x + margin, x + width - margin, y, y + height);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    public boolean charTyped(CharacterEvent event) {
        return false;
    }
}
