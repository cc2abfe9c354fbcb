// Stand-in for the game's EnderMan mob: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EnderMan extends LivingEntity {
    public EnderMan(Level level) {
        super(EntityTypes.ENDERMAN, level);
        setBase(Attributes.MAX_HEALTH, 40);
        setBase(Attributes.ATTACK_DAMAGE, 7);
        setBase(Attributes.MOVEMENT_SPEED, 0.3);
    }
}
