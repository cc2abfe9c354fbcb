// Stand-in for the game's stack enchantments: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = levels; }

    public Set<Holder<Enchantment>> keySet() { return Collections.unmodifiableSet(levels.keySet()); }
    public int getLevel(Holder<Enchantment> e) { return levels.getOrDefault(e, 0); }
    public boolean isEmpty() { return levels.isEmpty(); }

    /** A copy with the enchantment at that level (removed at 0 or below). */
    public ItemEnchantments with(Holder<Enchantment> e, int level) {
        Map<Holder<Enchantment>, Integer> m = new LinkedHashMap<>(levels);
        if (level > 0) m.put(e, level);
        else m.remove(e);
        return new ItemEnchantments(m);
    }
}
