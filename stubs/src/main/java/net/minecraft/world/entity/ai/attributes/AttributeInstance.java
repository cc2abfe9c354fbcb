// Stand-in for the game's attribute instance: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }
    public AttributeModifier getModifier(Identifier id) { return modifiers.get(id); }
    public void addOrReplacePermanentModifier(AttributeModifier m) { modifiers.put(m.id(), m); }
    /**
     * A repeated id silently replaces the old modifier here. The game throws
     * IllegalArgumentException when that id is already applied.
     */
    public void addTransientModifier(AttributeModifier m) { modifiers.put(m.id(), m); }
    public boolean removeModifier(Identifier id) { return modifiers.remove(id) != null; }

    /** (base + additions) * (1 + base multipliers) * each total multiplier. */
    public double getValue() {
        double sum = baseValue, mulBase = 0, mulTotal = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation()) {
                case ADD_VALUE -> sum += m.amount();
                case ADD_MULTIPLIED_BASE -> mulBase += m.amount();
                case ADD_MULTIPLIED_TOTAL -> mulTotal *= 1 + m.amount();
            }
        }
        // The result is not clamped here, unlike the game, which sanitizes it into the attribute's
        // range.
        return sum * (1 + mulBase) * mulTotal;
    }
}
