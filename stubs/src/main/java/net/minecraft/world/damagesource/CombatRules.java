// Stand-in for the game's armour rules: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class CombatRules {
    /** Armour points, lessened by heavy hits and strengthened by toughness, each blocking 4% (max 80%). */
    public static float getDamageAfterAbsorb(LivingEntity victim, float damage, DamageSource source, float armor, float toughness) {
        float effective = Mth.clamp(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        return damage * (1.0F - effective / 25.0F);
    }

    /** Each protection point blocks 4%, up to 20 points. */
    public static float getDamageAfterMagicAbsorb(float damage, float protection) {
        return damage * (1.0F - Mth.clamp(protection, 0.0F, 20.0F) / 25.0F);
    }
}
