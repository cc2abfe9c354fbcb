// Stand-in for the game's Zombie mob: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(EntityTypes.ZOMBIE, level);
        setBase(Attributes.MAX_HEALTH, 20);
        setBase(Attributes.ATTACK_DAMAGE, 3);
        setBase(Attributes.MOVEMENT_SPEED, 0.23);
    }
}
