// Stand-in for the game's fishing hook: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class FishingHook extends Entity {
    private final Player owner;
    private Entity hookedIn;

    public FishingHook(Player owner, Level level) {
        super(EntityTypes.FISHING_BOBBER, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY(), owner.getZ());
    }

    public Player getPlayerOwner() { return owner; }
    public Entity getHookedIn() { return hookedIn; }

    /** Flies on its motion until it hits a living entity other than its owner (within half a block). */
    @Override
    public void tick() {
        if (hookedIn != null) return;
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        for (Entity e : level().getEntities()) {
            if (e != owner && e instanceof LivingEntity && e.distanceTo(this) < 0.5) {
                onHitEntity(new EntityHitResult(e));
                return;
            }
        }
    }

    /** The hook catches the entity it hit; nothing is pulled. */
    public void onHitEntity(EntityHitResult result) {
        hookedIn = result.getEntity();
    }
}
