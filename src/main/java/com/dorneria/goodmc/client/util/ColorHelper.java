/*
 * Small color utilities: unpacks 0xRRGGBB ints into a shared float buffer, tests the alpha byte,
 * and reads a bed item's dye color as its firework color.
 */
package com.dorneria.goodmc.client.util;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;

public class ColorHelper {
  public static final byte r = 0, g = 1, b = 2;

  /**
   * Every toRGB call reuses this array, so callers must copy the values before calling again.
   */
  public static final float[] RGB = new float[3];

  public static float[] toRGB(int color) {
    RGB[r] = ((color >> 16) & 0xFF) / 255f;
    RGB[g] = ((color >> 8) & 0xFF) / 255f;
    RGB[b] = (color & 0xFF) / 255f;
    return RGB;
  }

  public static boolean isTransparent(int color) {
    return color >> 24 == 0;
  }

  public static int getBedColor(ItemStack stack) {
    BlockItem block = (BlockItem) stack.getItem();
    BedBlock bed = (BedBlock) block.getBlock();
    return getBedColor(bed);
  }

  public static int getBedColor(BedBlock bed) {
    return bed.getColor().getFireworkColor();
  }
}
