// Stand-in for the game's GuiGraphicsExtractor: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;

/** Keeps everything drawn into one frame so the launcher and tests can read it. */
public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Text(String text, int x, int y, int color) {}
    public record Blit(Identifier texture, int x1, int y1, int x2, int y2) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
    }

    /** A colour on the component's own style wins over the one passed. */
    public void text(Font font, Component text, int x, int y, int color) {
        TextColor own = text.getStyle().getColor();
        text(font, text.getString(), x, y, own == null ? color : own.getValue() | 0xFF000000);
    }

    public void blit(Identifier texture, int x1, int y1, int x2, int y2, float u1, float u2, float v1, float v2) {
        blits.add(new Blit(texture, x1, y1, x2, y2));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, x + width, y + height));
    }

    public ActiveTextCollector textRenderer() {
        return new ActiveTextCollector(this);
    }

    /** The first text drawn that contains the given string, or null. */
    public Text findText(String part) {
        return texts.stream().filter(t -> t.text().contains(part)).findFirst().orElse(null);
    }
}
