// Stand-in for the game's ActiveTextCollector: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Writes text entries into its GuiGraphicsExtractor, in defaultColor unless the text has its own. */
public class ActiveTextCollector {
    private final GuiGraphicsExtractor graphics;
    public int defaultColor = 0xFFFFFFFF;

    public ActiveTextCollector(GuiGraphicsExtractor graphics) {
        this.graphics = graphics;
    }

    public void acceptScrollingWithDefaultCenter(Component text, int left, int right, int top, int bottom) {
        Font font = new Font();
        int x = Math.max(left, (left + right - font.width(text)) / 2);
        graphics.text(font, text, x, (top + bottom - font.lineHeight) / 2 + 1, defaultColor);
    }
}
