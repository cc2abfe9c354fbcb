// Stand-in for the game's Spider mob: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Spider extends LivingEntity {
    public Spider(Level level) {
        super(EntityTypes.SPIDER, level);
        setBase(Attributes.MAX_HEALTH, 16);
        setBase(Attributes.ATTACK_DAMAGE, 2);
        setBase(Attributes.MOVEMENT_SPEED, 0.3);
    }
}
