// Stand-in for the game's fishing hook: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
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

    /** The hook catches the entity it hit; nothing is pulled. */
    public void onHitEntity(EntityHitResult result) {
        hookedIn = result.getEntity();
    }
}
