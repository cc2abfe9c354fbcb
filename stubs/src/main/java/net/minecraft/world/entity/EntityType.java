// Stand-in for the game's entity type: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    private final Identifier id;

    public EntityType(Identifier id) { this.id = id; }

    public Identifier id() { return id; }
    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath(); }

    @Override public String toString() { return id.toString(); }
}
