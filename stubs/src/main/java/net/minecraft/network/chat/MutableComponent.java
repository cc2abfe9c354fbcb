// Stand-in for the game's mutable text component: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal, key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override public String getContentText() { return key != null ? Language.getInstance().getOrDefault(key) : literal; }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
    @Override public MutableComponent plainCopy() { return new MutableComponent(literal, key); }

    public MutableComponent setStyle(Style s) {
        style = s;
        return this;
    }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent append(String s) { return append(Component.literal(s)); }
    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

    public MutableComponent withStyle(ChatFormatting f) { return setStyle(style.withColor(f)); }

    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

    /**
     * Gives the plain text, where the game's toString prints contents, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
