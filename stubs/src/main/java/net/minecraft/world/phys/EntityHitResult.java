// Stand-in for the game's entity hit result: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity entity) {
    public Entity getEntity() { return entity; }
}
