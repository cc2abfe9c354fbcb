// Stand-in for the game's potion list: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Declares only four of the game's potions, which registers many more.
 */
public class Potions {
    public static final Holder<Potion> STRENGTH = register("strength", new MobEffectInstance(MobEffects.STRENGTH, 3600, 0));
    public static final Holder<Potion> LONG_STRENGTH = register("long_strength", new MobEffectInstance(MobEffects.STRENGTH, 9600, 0));
    public static final Holder<Potion> STRONG_STRENGTH = register("strong_strength", new MobEffectInstance(MobEffects.STRENGTH, 1800, 1));
    public static final Holder<Potion> SWIFTNESS = register("swiftness", new MobEffectInstance(MobEffects.SPEED, 3600, 0));

    private static Holder<Potion> register(String name, MobEffectInstance... effects) {
        return Holder.register("potion", name, new Potion(name, List.of(effects)));
    }
}
