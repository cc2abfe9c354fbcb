// Stand-in for the game's registry key: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, Identifier location) {
    public static <T> ResourceKey<T> create(String registry, Identifier location) { return new ResourceKey<>(registry, location); }
}
