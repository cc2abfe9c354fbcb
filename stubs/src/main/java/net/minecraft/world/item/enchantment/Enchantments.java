// Stand-in for the game's enchantment keys: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", 5);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", 3);
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", 4);

    private static ResourceKey<Enchantment> register(String name, int max) {
        ResourceKey<Enchantment> key = ResourceKey.create("enchantment", Identifier.withDefaultNamespace(name));
        Holder.register(key, new Enchantment("enchantment.minecraft." + name, max));
        return key;
    }
}
