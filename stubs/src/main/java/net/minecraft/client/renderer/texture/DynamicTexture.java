// Stand-in for the game's DynamicTexture: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.texture;

public class DynamicTexture implements AutoCloseable {
    private final int width, height;
    private boolean closed;

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
