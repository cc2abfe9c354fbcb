// Stand-in for the game's enchantment: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.enchantment;

public record Enchantment(String descriptionId, int maxLevel) {}
