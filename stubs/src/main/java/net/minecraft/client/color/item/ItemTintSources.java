// Stand-in for the game's ItemTintSources: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.color.item;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;

public class ItemTintSources {
    public static final IdMapper ID_MAPPER = new IdMapper();

    /** Tint source codecs by their "type" id. */
    public static class IdMapper {
        private final Map<Identifier, MapCodec<? extends ItemTintSource>> codecs = new ConcurrentHashMap<>();

        public void put(Identifier id, MapCodec<? extends ItemTintSource> codec) {
            codecs.put(id, codec);
        }

        public MapCodec<? extends ItemTintSource> get(Identifier id) {
            return codecs.get(id);
        }
    }
}
