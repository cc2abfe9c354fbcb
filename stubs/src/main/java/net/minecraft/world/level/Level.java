// Stand-in for the game's level: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public abstract boolean isClientSide();

    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    public DamageSources damageSources() { return damageSources; }
    public List<Entity> getEntities() { return entities; }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public boolean addFreshEntity(Entity e) {
        if (entities.contains(e)) return false;
        e.setLevel(this);
        return entities.add(e);
    }

    public void removeEntity(Entity e) { entities.remove(e); }

    public void tickEntities() {
        for (Entity e : entities) e.tick();
    }

    /** A sound made by an entity; the plain level has no listeners (a client level plays it). */
    public void playSound(Entity source, SoundEvent sound) {}
}
