// Stand-in for the game's status effect: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final String descriptionId;
    private final boolean beneficial;
    private final List<Modifier> modifiers = new ArrayList<>();

    /** An attribute change per level of the effect. */
    public record Modifier(Holder<Attribute> attribute, double amountPerLevel, AttributeModifier.Operation operation) {}

    public MobEffect(String descriptionId, boolean beneficial) {
        this.descriptionId = descriptionId;
        this.beneficial = beneficial;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, double amount, AttributeModifier.Operation op) {
        modifiers.add(new Modifier(attribute, amount, op));
        return this;
    }

    public String getDescriptionId() { return descriptionId; }
    public boolean isBeneficial() { return beneficial; }
    public List<Modifier> getModifiers() { return modifiers; }
}
