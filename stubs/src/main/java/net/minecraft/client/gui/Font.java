// Stand-in for the game's Font: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is 6 px wide. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
