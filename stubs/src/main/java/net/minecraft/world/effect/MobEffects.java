// Stand-in for the game's status effect list: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed", true, 0.2, true);
    public static final Holder<MobEffect> STRENGTH = register("strength", true, 3, false);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", true, 0, false);
    public static final Holder<MobEffect> RESISTANCE = register("resistance", true, 0, false);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", true, 0, false);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", false, 0, false);
    /**
     * Absorption carries no attribute modifier here, unlike the game, where each level adds 4 to
     * max absorption.
     */
    public static final Holder<MobEffect> ABSORPTION = register("absorption", true, 0, false);

    private static Holder<MobEffect> register(String name, boolean good, double perLevel, boolean speed) {
        MobEffect e = new MobEffect("effect.minecraft." + name, good);
        if (perLevel != 0) e.addAttributeModifier(speed ? Attributes.MOVEMENT_SPEED : Attributes.ATTACK_DAMAGE, perLevel,
                speed ? AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL : AttributeModifier.Operation.ADD_VALUE);
        return Holder.register("mob_effect", name, e);
    }
}
