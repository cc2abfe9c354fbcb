// Stand-in for the game's item: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class Item {
    private final Map<DataComponentType<?>, Object> components;
    private final Set<TagKey<Item>> tags;
    private final ItemUseAnimation useAnimation;
    private final int useDuration;

    public Item(Properties p) {
        components = Map.copyOf(p.components);
        tags = Set.copyOf(p.tags);
        useAnimation = p.useAnimation;
        useDuration = p.useDuration;
    }

    public Map<DataComponentType<?>, Object> components() { return components; }
    public boolean is(TagKey<Item> tag) { return tags.contains(tag); }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        Consumable c = stack.get(DataComponents.CONSUMABLE);
        return c != null ? c.animation() : useAnimation;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable c = stack.get(DataComponents.CONSUMABLE);
        return c != null ? c.consumeTicks() : useDuration;
    }

    /** Applies the stack's Consumable (effects, one item used up). */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable c = stack.get(DataComponents.CONSUMABLE);
        return c != null ? c.onConsume(level, entity, stack) : stack;
    }

    /** Hue from green (unused) through yellow to red (used up). */
    public int getBarColor(ItemStack stack) {
        float left = Math.max(0.0F, (stack.getMaxDamage() - stack.getDamageValue()) / (float) Math.max(1, stack.getMaxDamage()));
        float x = left * 2;
        int r = Math.round(255 * Math.min(1, 2 - x)), g = Math.round(255 * Math.min(1, x));
        return r << 16 | g << 8;
    }

    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        Level level();

        static TooltipContext of(Level level) { return () -> level; }
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        final Set<TagKey<Item>> tags = new HashSet<>();
        ItemUseAnimation useAnimation = ItemUseAnimation.NONE;
        int useDuration;

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Only MAX_DAMAGE is set here. The game's durability also sets a max stack size of 1 and
         * DAMAGE to 0.
         */
        public Properties durability(int max) { return component(DataComponents.MAX_DAMAGE, max); }
        public Properties attributes(ItemAttributeModifiers m) { return component(DataComponents.ATTRIBUTE_MODIFIERS, m); }
        public Properties food(Consumable c) { return component(DataComponents.CONSUMABLE, c); }

        /**
         * Tags are fixed per item here. In the game, item tags come from data packs, not from item
         * properties.
         */
        @SafeVarargs
        public final Properties tag(TagKey<Item>... t) {
            tags.addAll(Set.of(t));
            return this;
        }

        public Properties use(ItemUseAnimation animation, int ticks) {
            useAnimation = animation;
            useDuration = ticks;
            return this;
        }
    }
}
