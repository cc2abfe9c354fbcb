// Stand-in for the game's item stack: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public class ItemStack implements DataComponentHolder {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    /** This stack's own components, over the item's defaults (null = removed). */
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public Object getComponentValue(DataComponentType<?> type) {
        if (patch.containsKey(type)) return patch.get(type);
        return item == null ? null : item.components().get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        T old = (T) getComponentValue(type);
        patch.put(type, value);
        return old;
    }

    public Item getItem() { return item == null ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public boolean is(Item i) { return getItem() == i; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && item.is(tag); }

    /**
     * An empty stack copies to a new stack here, whereas the game returns EMPTY for it.
     */
    public ItemStack copy() {
        ItemStack s = new ItemStack(item, count);
        s.patch.putAll(patch);
        return s;
    }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Mth.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }
    public void setDamageValue(int d) { set(DataComponents.DAMAGE, Math.max(0, d)); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getBarColor() { return getItem().getBarColor(this); }

    public ItemUseAnimation getUseAnimation() { return getItem().getUseAnimation(this); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getEnchantments().with(enchantment, level));
    }

    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }
    /**
     * Any custom name is ignored, unlike the game, which shows a CUSTOM_NAME component first.
     */
    public Component getHoverName() { return getItem().getName(this); }

    /** Name, potion effects, then each slot group's attribute modifier lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // The flag is ignored, and no enchantment, lore or advanced lines are added, though the
        // game's tooltip includes them.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        PotionContents potion = get(DataComponents.POTION_CONTENTS);
        if (potion != null) potion.addPotionTooltip(lines::add);
        ItemAttributeModifiers mods = getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        for (EquipmentSlotGroup group : EquipmentSlotGroup.values()) {
            boolean first = true;
            for (ItemAttributeModifiers.Entry e : mods.modifiers()) {
                if (e.slot() != group) continue;
                if (first) {
                    lines.add(Component.empty());
                    lines.add(Component.translatable("item.modifiers." + group.getSerializedName()).withStyle(ChatFormatting.GRAY));
                    first = false;
                }
                lines.add(e.describe());
            }
        }
        return lines;
    }

    @Override public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
