// Stand-in for the game's EditBox: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** One line of text; typing and keys act only while focused. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int cursor;
    private int maxLength = 32;
    private boolean bordered = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        cursor = this.value.length();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean over = isMouseOver(mouseX, mouseY);
        setFocused(over);
        return over;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        // The game also refuses the section sign and DEL; this stub refuses only codes below 32.
        if (!isFocused() || !Character.isValidCodePoint(event.codepoint()) || event.codepoint() < 32) return false;
        String c = Character.toString(event.codepoint());
        if (value.length() + c.length() <= maxLength) {
            value = value.substring(0, cursor) + c + value.substring(cursor);
            cursor += c.length();
        }
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isFocused()) return false;
        // The game also handles Delete, Home, End, selection and clipboard keys; this stub handles
        // only these three.
        switch (event.key()) {
            case KeyEvent.BACKSPACE -> {
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                }
            }
            case KeyEvent.LEFT -> cursor = Math.max(0, cursor - 1);
            case KeyEvent.RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        if (bordered) {
            graphics.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        }
        // No cursor is drawn and long text is not clipped, unlike the game.
        graphics.text(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
