// Stand-in for the game's packed colour helpers: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.util;

public class ARGB {
    /** Channel by channel product, each scaled back to 0..255. */
    public static int multiply(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) out |= ((a >>> shift & 0xFF) * (b >>> shift & 0xFF) / 255) << shift;
        return out;
    }
}
