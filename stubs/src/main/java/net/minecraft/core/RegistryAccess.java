// Stand-in for the game's registry access: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    public <T> Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> h = Holder.lookup(key);
        if (h == null) throw new IllegalStateException("Missing registry entry: " + key);
        return h;
    }
}
