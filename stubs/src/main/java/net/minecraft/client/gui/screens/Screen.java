// Stand-in for the game's Screen: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** Clicks go to the first child under the mouse, which takes the focus; keys and typing go to the focused child. */
public class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    protected final Component title;
    private final List<AbstractWidget> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    public List<AbstractWidget> children() {
        return children;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    protected <T extends AbstractWidget> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** Draws the widgets, then the tooltip of the one under the mouse. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        AbstractWidget hovered = null;
        for (AbstractWidget w : List.copyOf(renderables)) {
            w.extractRenderState(graphics, mouseX, mouseY, partialTick);
            if (w.isHovered() && w.getTooltip() != null) hovered = w;
        }
        // The game draws the tooltip as a boxed panel; this stub writes its text plainly, 12 px
        // right of and above the mouse.
        if (hovered != null) graphics.text(font, hovered.getTooltip().getMessage(), mouseX + 12, mouseY - 12, 0xFFFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        AbstractWidget hit = null;
        for (AbstractWidget w : List.copyOf(children)) {
            if (w.mouseClicked(mouseX, mouseY, button)) {
                hit = w;
                break;
            }
        }
        for (AbstractWidget w : children) w.setFocused(w == hit);
        focused = hit;
        return hit != null;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        boolean used = false;
        for (AbstractWidget w : List.copyOf(children)) used |= w.mouseReleased(mouseX, mouseY, button);
        return used;
    }

    public boolean keyPressed(KeyEvent event) {
        // Unlike the game, Escape does not close the screen and Tab does not move focus; keys only
        // reach the focused widget.
        return focused != null && focused.keyPressed(event);
    }

    public boolean charTyped(CharacterEvent event) {
        return focused != null && focused.charTyped(event);
    }
}
