// Stand-in for the game's player inventory: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int i) { return items[i]; }
    public void setItem(int i, ItemStack s) { items[i] = s; }
}
