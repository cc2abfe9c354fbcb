// Stand-in for the game's tag key: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(String registry, Identifier location) {}
