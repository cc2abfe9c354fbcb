// Stand-in for the game's potion contents: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Holds only a potion holder, which may be null, whereas the game's record keeps the potion as an
 * Optional beside a custom colour, custom effects and a custom name.
 */
public record PotionContents(Holder<Potion> potion) {
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    public boolean is(Holder<Potion> p) { return potion != null && potion.is(p); }

    public List<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> out = new ArrayList<>();
        if (potion != null) for (MobEffectInstance e : potion.value().effects()) out.add(new MobEffectInstance(e));
        return out;
    }

    /** "Strength II (1:30)" per effect, then "When Applied:" and the attribute changes they make. */
    public void addPotionTooltip(Consumer<Component> out) {
        List<MobEffectInstance> effects = getAllEffects();
        if (effects.isEmpty()) out.accept(Component.translatable("effect.none").withStyle(ChatFormatting.GRAY));
        List<Component> applied = new ArrayList<>();
        for (MobEffectInstance e : effects) {
            MobEffect effect = e.getEffect().value();
            int level = e.getAmplifier() + 1;
            MutableComponent line = Component.translatable(effect.getDescriptionId());
            // Levels are written as fixed Roman numerals up to X, where the game uses a
            // translation key per potency.
            if (level > 1) line.append(" " + (level <= ROMAN.length ? ROMAN[level - 1] : String.valueOf(level)));
            int seconds = e.getDuration() / 20;
            line.append(String.format(" (%d:%02d)", seconds / 60, seconds % 60));
            out.accept(line.withStyle(effect.isBeneficial() ? ChatFormatting.BLUE : ChatFormatting.RED));
            for (MobEffect.Modifier m : effect.getModifiers())
                applied.add(ItemAttributeModifiers.describe(m.attribute(), m.amountPerLevel() * level, m.operation()));
        }
        if (applied.isEmpty()) return;
        out.accept(Component.empty());
        out.accept(Component.translatable("potion.whenDrank").withStyle(ChatFormatting.DARK_PURPLE));
        applied.forEach(out);
    }
}
