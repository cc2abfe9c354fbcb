// Stand-in for the game's ItemModelResolver: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's resolver, which uses models baked at resource load, this reads the item's JSON
 * from the class path on each call, ignores the seed, and knows only a top-level model id with
 * tints, not select, condition or other model types.
 */
public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level,
            LivingEntity entity, int seed) {
        state.clear();
        if (!stack.isEmpty()) appendItemLayers(state, stack, context, level, entity, seed);
    }

    public void appendItemLayers(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level,
            LivingEntity entity, int seed) {
        ItemModel model = this.getItemModel(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        state.model = model;
        state.displayContext = context;
        state.tints.clear();
        for (ItemTintSource tint : model.tints()) {
            state.tints.add(tint.calculate(stack, level instanceof ClientLevel c ? c : null, entity));
        }
        state.usesBlockLight = stack.getItem() instanceof BlockItem;
    }

    /** Reads assets/<ns>/items/<path>.json when the class path has it; otherwise a plain model of that id. */
    private ItemModel getItemModel(Identifier id) {
        String path = "assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json";
        try (InputStream in = ItemModelResolver.class.getClassLoader().getResourceAsStream(path)) {
            // A missing file gives a plain item/<path> model with no tints, where the game falls
            // back to its missing model.
            if (in == null) return new ItemModel(id, id.withPath("item/" + id.getPath()), List.of());
            JsonObject model = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("model");
            List<ItemTintSource> tints = new ArrayList<>();
            if (model.has("tints")) {
                for (JsonElement tint : model.getAsJsonArray("tints")) {
                    Identifier type = Identifier.parse(tint.getAsJsonObject().get("type").getAsString());
                    MapCodec<? extends ItemTintSource> codec = ItemTintSources.ID_MAPPER.get(type);
                    if (codec == null) throw new IllegalStateException("Unknown tint source " + type + " in " + path);
                    tints.add(codec.decode(tint.getAsJsonObject()));
                }
            }
            return new ItemModel(id, Identifier.parse(model.get("model").getAsString()), List.copyOf(tints));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
