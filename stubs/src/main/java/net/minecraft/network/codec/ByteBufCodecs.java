// Stand-in for the game's basic stream codecs: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<FriendlyByteBuf, Long> VAR_LONG = StreamCodec.of(FriendlyByteBuf::writeVarLong, FriendlyByteBuf::readVarLong);

    /** A VarInt count, then each element. */
    static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of((buf, list) -> {
            buf.writeVarInt(list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int n = buf.readVarInt();
            // Counts above the bytes left to read are rejected here with IllegalStateException,
            // while the game's plain list codec sets no limit of that kind.
            if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("Bad list size " + n);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(element.decode(buf));
            return out;
        });
    }
}
