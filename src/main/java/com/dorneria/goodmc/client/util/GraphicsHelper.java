/*
 * Maps inventory indices to 9-wide row and column pairs, e.g. 10 gives {1, 1}, and mixes a version
 * counter into item hashes so update() changes every hash it returns.
 */
package com.dorneria.goodmc.client.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GraphicsHelper {
  public static final byte row = 0, col = 1;

  public static int textureVersion = 0;

  public static int[] getInventorySlot(int index) {
    Player player = Minecraft.getInstance().player;
    player.getInventory();

    int row = index / 9;
    int col = index % 9;

    return new int[] {row, col};
  }

  public static int getItemHash(ItemStack stack) {
    return stack.hashCode() ^ textureVersion;
  }

  public static void update() {
    textureVersion++;
  }
}
