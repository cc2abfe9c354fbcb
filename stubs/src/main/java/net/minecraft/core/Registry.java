// Stand-in for the game's registry: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> ids = new ConcurrentHashMap<>();
    private final Identifier defaultKey;

    public Registry(Identifier defaultKey) { this.defaultKey = defaultKey; }

    public synchronized <V extends T> V register(Identifier id, V value) {
        if (ids.containsValue(id)) throw new IllegalStateException("Duplicate registration: " + id);
        ids.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return value == null ? defaultKey : ids.getOrDefault(value, defaultKey); }
}
