// Stand-in for the game's dropped item entity: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, ItemStack item) {
        super(EntityTypes.ITEM, level);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack s) { item = s; }
}
