// Stand-in for the game's KeyMapping: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private volatile boolean down;

    public KeyMapping(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
