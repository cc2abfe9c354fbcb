// Stand-in for the game's entity type list: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

public class EntityTypes {
    /**
     * These types are built but never registered, unlike the game, which registers each entity
     * type under its identifier.
     */
    public static final EntityType<Player> PLAYER = of("player");
    public static final EntityType<Zombie> ZOMBIE = of("zombie");
    public static final EntityType<Spider> SPIDER = of("spider");
    public static final EntityType<EnderMan> ENDERMAN = of("enderman");
    public static final EntityType<ItemEntity> ITEM = of("item");
    public static final EntityType<FishingHook> FISHING_BOBBER = of("fishing_bobber");

    private static <T extends Entity> EntityType<T> of(String path) { return new EntityType<>(Identifier.withDefaultNamespace(path)); }
}
