// Stand-in for the game's item tags: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> SPEARS = create("spears");
    public static final TagKey<Item> BEDS = create("beds");
    public static final TagKey<Item> SKULLS = create("skulls");

    public static TagKey<Item> create(String path) { return new TagKey<>("item", Identifier.withDefaultNamespace(path)); }
}
