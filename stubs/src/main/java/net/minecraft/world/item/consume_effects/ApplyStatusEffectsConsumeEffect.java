// Stand-in for the game's status-effect consume effect: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.consume_effects;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects, float probability) implements ConsumeEffect {
    public ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects) { this(effects, 1.0F); }

    /** Gives a fresh copy of each effect (with the given chance). */
    @Override
    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        if (probability < 1.0F && Math.random() >= probability) return false;
        boolean any = false;
        for (MobEffectInstance e : effects) any |= entity.addEffect(new MobEffectInstance(e));
        return any;
    }
}
