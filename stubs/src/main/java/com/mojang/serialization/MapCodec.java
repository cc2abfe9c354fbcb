// Stand-in for DataFixerUpper's map codec: plain behaviour written for GoodMC's build, not the real thing.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    /** Builds the value from the fields of a JSON object (the "type" field already read). */
    public abstract A decode(JsonObject fields);

    public static <A> MapCodec<A> unit(Supplier<A> factory) {
        return new MapCodec<>() {
            public A decode(JsonObject fields) { return factory.get(); }
        };
    }
}
