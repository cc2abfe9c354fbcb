// Stand-in for the game's text style: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);

    public TextColor getColor() { return color; }
    public Style withColor(TextColor c) { return new Style(c); }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withColor(ChatFormatting f) { return withColor(TextColor.fromLegacyFormat(f)); }
}
