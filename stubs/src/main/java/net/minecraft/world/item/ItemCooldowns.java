// Stand-in for the game's item cooldowns: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Cooldowns by item id, each ending at a tick of this counter. */
public class ItemCooldowns {
    private final Map<Identifier, Integer> ends = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(ItemStack stack) { return ends.containsKey(BuiltInRegistries.ITEM.getKey(stack.getItem())); }
    public void addCooldown(ItemStack stack, int ticks) { addCooldown(BuiltInRegistries.ITEM.getKey(stack.getItem()), ticks); }
    public void addCooldown(Identifier group, int ticks) { ends.put(group, tickCount + ticks); }
    public void removeCooldown(Identifier group) { ends.remove(group); }

    public void tick() {
        tickCount++;
        ends.values().removeIf(end -> end <= tickCount);
    }
}
