// Stand-in for the game's text colour: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int value) {
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
    public static TextColor fromLegacyFormat(ChatFormatting f) { return fromRgb(f.getColor()); }
    public int getValue() { return value; }
}
