// Stand-in for the game's ItemModel: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.item;

import java.util.List;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.resources.Identifier;

/** An item model definition: its id, the model it names and its tint sources. */
public record ItemModel(Identifier id, Identifier model, List<ItemTintSource> tints) {
}
