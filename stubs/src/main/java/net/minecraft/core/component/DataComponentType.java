// Stand-in for the game's data component type: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
