// Stand-in for the game's item list: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

/**
 * Registers a small, fixed set of the game's items with hand-set stats, whereas the game's class
 * declares every vanilla item, so any other item exists here only if something registers it.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(new Block(MapColor.STONE), new Item.Properties()));
    public static final Item WOODEN_SWORD = weapon("wooden_sword", 3, -2.4, 59, ItemTags.SWORDS);
    public static final Item IRON_SWORD = weapon("iron_sword", 5, -2.4, 250, ItemTags.SWORDS);
    public static final Item DIAMOND_SWORD = weapon("diamond_sword", 6, -2.4, 1561, ItemTags.SWORDS);
    public static final Item NETHERITE_SWORD = weapon("netherite_sword", 7, -2.4, 2031, ItemTags.SWORDS);
    public static final Item WOODEN_AXE = weapon("wooden_axe", 6, -3.2, 59, ItemTags.AXES);
    public static final Item STONE_AXE = weapon("stone_axe", 8, -3.2, 131, ItemTags.AXES);
    public static final Item COPPER_AXE = weapon("copper_axe", 8, -3.2, 190, ItemTags.AXES);
    public static final Item GOLDEN_AXE = weapon("golden_axe", 6, -3.0, 32, ItemTags.AXES);
    public static final Item IRON_AXE = weapon("iron_axe", 8, -3.1, 250, ItemTags.AXES);
    public static final Item DIAMOND_AXE = weapon("diamond_axe", 8, -3.0, 1561, ItemTags.AXES);
    public static final Item NETHERITE_AXE = weapon("netherite_axe", 9, -3.0, 2031, ItemTags.AXES);
    public static final Item DIAMOND_PICKAXE = weapon("diamond_pickaxe", 4, -2.8, 1561, ItemTags.PICKAXES);
    public static final Item TRIDENT = register("trident", new Item(weaponProps(8, -2.9, 250).use(ItemUseAnimation.SPEAR, 72000)));
    public static final Item MACE = weapon("mace", 5, -3.4, 500, null);
    public static final Item IRON_SPEAR = register("iron_spear", new Item(weaponProps(0, 0, 250).tag(ItemTags.SPEARS).use(ItemUseAnimation.SPEAR, 72000)));
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384).use(ItemUseAnimation.BOW, 72000)));
    public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465).use(ItemUseAnimation.CROSSBOW, 72000)));
    public static final Item FISHING_ROD = register("fishing_rod", new Item(new Item.Properties().durability(64)));
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336).use(ItemUseAnimation.BLOCK, 72000)));
    public static final Item FILLED_MAP = register("filled_map", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties()));
    public static final Item POTION = register("potion", new Item(new Item.Properties()
            .food(Consumable.builder().animation(ItemUseAnimation.DRINK).build())));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties()));
    public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties()));
    public static final Item TIPPED_ARROW = register("tipped_arrow", new Item(new Item.Properties()));
    public static final Item APPLE = food("apple");
    public static final Item BREAD = food("bread");
    public static final Item GOLDEN_APPLE = food("golden_apple", effect(MobEffects.REGENERATION, 100, 1), effect(MobEffects.ABSORPTION, 2400, 0));
    public static final Item ENCHANTED_GOLDEN_APPLE = food("enchanted_golden_apple", effect(MobEffects.REGENERATION, 400, 1),
            effect(MobEffects.ABSORPTION, 2400, 3), effect(MobEffects.RESISTANCE, 6000, 0), effect(MobEffects.FIRE_RESISTANCE, 6000, 0));
    public static final Item SKELETON_SKULL = skull("skeleton_skull");
    public static final Item WITHER_SKELETON_SKULL = skull("wither_skeleton_skull");
    public static final Item ZOMBIE_HEAD = skull("zombie_head");
    public static final Item CREEPER_HEAD = skull("creeper_head");
    public static final Item DRAGON_HEAD = skull("dragon_head");
    public static final Item PIGLIN_HEAD = skull("piglin_head");
    public static final Item PLAYER_HEAD = skull("player_head");
    public static final Item RED_BED = register("red_bed", new BlockItem(new BedBlock(DyeColor.RED), new Item.Properties().tag(ItemTags.BEDS)));
    public static final Item WHITE_BED = register("white_bed", new BlockItem(new BedBlock(DyeColor.WHITE), new Item.Properties().tag(ItemTags.BEDS)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().durability(528)
            .attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ARMOR, modifier("armor.chestplate", 8), EquipmentSlotGroup.CHEST)
                    .add(Attributes.ARMOR_TOUGHNESS, modifier("armor.chestplate", 2), EquipmentSlotGroup.CHEST).build())));

    /** Registers an item under "namespace:path" (tests may add modded items this way). */
    public static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(Identifier.parse(id), item); }

    private static AttributeModifier modifier(String path, double amount) {
        return new AttributeModifier(Identifier.withDefaultNamespace(path), amount, AttributeModifier.Operation.ADD_VALUE);
    }

    private static Item.Properties weaponProps(double damage, double speed, int durability) {
        ItemAttributeModifiers.Builder b = ItemAttributeModifiers.builder();
        if (damage != 0) b.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(ItemAttributeModifiers.BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        if (speed != 0) b.add(Attributes.ATTACK_SPEED, new AttributeModifier(ItemAttributeModifiers.BASE_ATTACK_SPEED_ID, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        return new Item.Properties().durability(durability).attributes(b.build());
    }

    private static Item weapon(String id, double damage, double speed, int durability, TagKey<Item> tag) {
        Item.Properties p = weaponProps(damage, speed, durability);
        // Tags are attached through item properties here, while in the game item tags are filled
        // from data files and item properties carry no tags.
        return register(id, new Item(tag == null ? p : p.tag(tag)));
    }

    private static MobEffectInstance effect(Holder<MobEffect> e, int ticks, int amplifier) { return new MobEffectInstance(e, ticks, amplifier); }

    private static Item food(String id, MobEffectInstance... effects) {
        Consumable.Builder c = Consumable.builder();
        if (effects.length > 0) c.onConsume(new ApplyStatusEffectsConsumeEffect(List.of(effects)));
        return register(id, new Item(new Item.Properties().food(c.build())));
    }

    private static Item skull(String id) {
        return register(id, new BlockItem(new Block(MapColor.NONE), new Item.Properties().tag(ItemTags.SKULLS)));
    }
}
