// Stand-in for the game's text component: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** This component's own text: a literal verbatim, or a key resolved through Language. */
    String getContentText();

    Style getStyle();

    List<Component> getSiblings();

    /** Own text followed by every sibling's, styles dropped. */
    default String getString() {
        StringBuilder sb = new StringBuilder(getContentText());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default MutableComponent copy() {
        MutableComponent m = plainCopy().setStyle(getStyle());
        for (Component c : getSiblings()) m.append(c.copy());
        return m;
    }

    MutableComponent plainCopy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }

    static MutableComponent empty() { return literal(""); }
}
