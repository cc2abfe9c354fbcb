// Stand-in for the game's entity: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    /**
     * A new entity counts as on the ground here, while the game starts every entity off the
     * ground.
     */
    private boolean onGround = true, sprinting, inWater;
    public double fallDistance;
    /** The entity this one rides, or null. */
    public Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component getName() { return Component.translatable(type.getDescriptionId()); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public double distanceTo(Entity e) { return position.add(-e.getX(), -e.getY(), -e.getZ()).length(); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean b) { onGround = b; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean b) { sprinting = b; }
    public boolean isInWater() { return inWater; }
    public void setInWater(boolean b) { inWater = b; }
    public boolean isPassenger() { return vehicle != null; }

    public DamageSources damageSources() { return level.damageSources(); }

    /** Plain entities take no damage; living ones override. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    /**
     * An empty tick, unlike the game's entity tick, which runs its base tick with fire, fall and
     * portal handling.
     */
    public void tick() {}
}
