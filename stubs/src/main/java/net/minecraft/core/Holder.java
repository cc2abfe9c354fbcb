// Stand-in for the game's registry holder: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private static final Map<ResourceKey<?>, Holder<?>> BY_KEY = new ConcurrentHashMap<>();
    private final ResourceKey<T> key;
    private final T value;

    private Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    /** Registers a value under a key; RegistryAccess looks it up again by that key. */
    public static <T> Holder<T> register(ResourceKey<T> key, T value) {
        Holder<T> h = new Holder<>(key, value);
        BY_KEY.put(key, h);
        return h;
    }

    public static <T> Holder<T> register(String registry, String id, T value) {
        return register(ResourceKey.create(registry, Identifier.parse(id)), value);
    }

    @SuppressWarnings("unchecked")
    static <T> Holder<T> lookup(ResourceKey<T> key) { return (Holder<T>) BY_KEY.get(key); }

    public T value() { return value; }
    public ResourceKey<T> key() { return key; }
    public boolean is(ResourceKey<T> k) { return key.equals(k); }
    public boolean is(Holder<T> other) { return this == other || (other != null && key.equals(other.key)); }

    @Override public String toString() { return "Holder[" + key.location() + "]"; }
}
