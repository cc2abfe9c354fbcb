// Stand-in for the game's ObjectSelectionList: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** Rows of itemHeight from y + 2, content 220 px wide and centred; keys and typing go to every entry. */
public class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    public double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return entries;
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        layout();
        return entries.size() - 1;
    }

    protected boolean removeEntry(E entry) {
        boolean removed = entries.remove(entry);
        layout();
        return removed;
    }

    protected void clearEntries() {
        entries.clear();
    }

    private void layout() {
        for (int i = 0; i < entries.size(); i++) {
            E e = entries.get(i);
            e.x = x + width / 2 - 112;
            // Unlike the game, scrollAmount is never clamped to the content height, and the mouse
            // wheel does not change it.
            e.y = y + 2 + i * itemHeight - (int) scrollAmount;
            e.width = 224;
            e.height = itemHeight;
        }
    }

    private E entryAt(double mouseX, double mouseY) {
        if (!isMouseOver(mouseX, mouseY)) return null;
        for (E e : entries) {
            if (mouseX >= e.x && mouseX < e.x + e.width && mouseY >= e.y && mouseY < e.y + e.height) return e;
        }
        return null;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        layout();
        isHovered = isMouseOver(mouseX, mouseY);
        E hovered = entryAt(mouseX, mouseY);
        for (E e : List.copyOf(entries)) {
            // Rows partly outside the list are drawn unclipped, unlike the game.
            if (e.y + e.height > y && e.y < y + height) e.extractContent(graphics, mouseX, mouseY, e == hovered, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        E e = entryAt(mouseX, mouseY);
        // A click is only passed to the entry; unlike the game, it neither selects nor focuses it.
        if (e != null) e.mouseClicked(mouseX, mouseY, button);
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        boolean used = false;
        // The game sends keys to the focused entry only; this stub offers each key to every entry.
        for (E e : List.copyOf(entries)) used |= e.keyPressed(event);
        return used;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        boolean used = false;
        for (E e : List.copyOf(entries)) used |= e.charTyped(event);
        return used;
    }

    public abstract static class Entry<E extends Entry<E>> {
        int x, y, width, height;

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

        public int getContentX() {
            return x + 2;
        }

        public int getContentY() {
            return y + 2;
        }

        public int getContentWidth() {
            return width - 4;
        }

        public int getContentHeight() {
            return height - 4;
        }

        public abstract Component getNarration();

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }

        public boolean keyPressed(KeyEvent event) {
            return false;
        }

        public boolean charTyped(CharacterEvent event) {
            return false;
        }
    }
}
