// Stand-in for the game's consumable component: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(float consumeSeconds, ItemUseAnimation animation, List<ConsumeEffect> onConsumeEffects) {
    public int consumeTicks() { return (int) (consumeSeconds * 20.0F); }

    /** Applies each effect and uses one item up (not for creative players). */
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        // Effects run here on client and server alike, with no sound, particles or stats, while
        // the game applies them only on the server side.
        for (ConsumeEffect e : onConsumeEffects) e.apply(level, stack, entity);
        if (!(entity instanceof Player p && p.getAbilities().instabuild)) stack.shrink(1);
        return stack;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private float seconds = 1.6F;
        private ItemUseAnimation animation = ItemUseAnimation.EAT;
        private final List<ConsumeEffect> effects = new ArrayList<>();

        public Builder consumeSeconds(float s) {
            seconds = s;
            return this;
        }

        public Builder animation(ItemUseAnimation a) {
            animation = a;
            return this;
        }

        public Builder onConsume(ConsumeEffect e) {
            effects.add(e);
            return this;
        }

        public Consumable build() { return new Consumable(seconds, animation, List.copyOf(effects)); }
    }
}
