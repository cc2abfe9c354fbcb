// Stand-in for the game's item attribute modifiers: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        /** Main-hand attack damage and speed read as totals over a bare hand (1 and 4), in dark green. */
        public MutableComponent describe() {
            boolean damage = attribute.is(Attributes.ATTACK_DAMAGE), speed = attribute.is(Attributes.ATTACK_SPEED);
            // Picks the base-value lines by attribute, slot and operation, where the game matches
            // the modifier's base attack damage or speed id and adds the viewing player's own base
            // attribute value rather than a fixed 1 or 4.
            if (slot == EquipmentSlotGroup.MAINHAND && (damage || speed) && modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                double total = modifier.amount() + (damage ? 1.0 : 4.0);
                return Component.literal(" " + format(total) + " ").append(Component.translatable(attribute.value().getDescriptionId()))
                        .withStyle(ChatFormatting.DARK_GREEN);
            }
            return ItemAttributeModifiers.describe(attribute, modifier.amount(), modifier.operation());
        }
    }

    /** "+8 Armor" in blue, "-1 Armor" in red, multipliers as percentages. */
    public static MutableComponent describe(Holder<Attribute> attribute, double amount, AttributeModifier.Operation op) {
        double shown = op == AttributeModifier.Operation.ADD_VALUE ? amount : amount * 100;
        String text = (amount < 0 ? "-" : "+") + format(Math.abs(shown)) + (op == AttributeModifier.Operation.ADD_VALUE ? " " : "% ");
        return Component.literal(text).append(Component.translatable(attribute.value().getDescriptionId()))
                .withStyle(amount < 0 ? ChatFormatting.RED : ChatFormatting.BLUE);
    }

    public static String format(double v) { return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
    }
}
