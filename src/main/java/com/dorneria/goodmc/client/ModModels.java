package com.dorneria.goodmc.client;

import com.dorneria.goodmc.Goodmc;

import net.minecraft.resources.Identifier;

/**
 * Ids of the flat item models under assets/goodmc/items, used in place of the bed and skull models
 * when 2D beds or 2D skulls are on.
 */
public class ModModels {
    public static final Identifier FLAT_BED = Goodmc.id("flat_bed");
    public static final Identifier SKELETON = Goodmc.id("skeleton_skull");
    public static final Identifier ZOMBIE = Goodmc.id("zombie_head");
    public static final Identifier CREEPER = Goodmc.id("creeper_head");
    public static final Identifier DRAGON = Goodmc.id("dragon_head");
    public static final Identifier PIGLIN = Goodmc.id("piglin_head");
    public static final Identifier STEVE = Goodmc.id("steve_head");
    public static final Identifier WITHER_SKELETON = Goodmc.id("wither_skeleton_skull");
}
