// Stand-in for the game's KeyEvent: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public static final int ENTER = 257, BACKSPACE = 259, RIGHT = 262, LEFT = 263;
}
