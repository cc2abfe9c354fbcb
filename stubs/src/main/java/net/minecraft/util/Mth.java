// Stand-in for the game's maths helpers: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;

    public static float sin(float a) { return (float) Math.sin(a); }
    public static float clamp(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }
    public static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }
}
