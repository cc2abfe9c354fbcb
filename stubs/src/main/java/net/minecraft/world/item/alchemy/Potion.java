// Stand-in for the game's potion: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public record Potion(String name, List<MobEffectInstance> effects) {}
