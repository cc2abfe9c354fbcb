// Stand-in for the game's living entity: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public int hurtTime;
    public boolean climbing;
    /** Move input for travel: sideways and forward. */
    public float xxa, zza;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        for (Holder<Attribute> a : List.of(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, Attributes.ATTACK_DAMAGE,
                Attributes.ATTACK_SPEED, Attributes.KNOCKBACK_RESISTANCE, Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED))
            attributes.put(a, new AttributeInstance(a));
        health = getMaxHealth();
    }

    /** Sets base values (for subclasses), then fills health up. */
    protected void setBase(Holder<Attribute> a, double v) {
        getAttribute(a).setBaseValue(v);
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.get(a); }
    public double getAttributeValue(Holder<Attribute> a) { return getAttribute(a).getValue(); }
    public double getAttributeBaseValue(Holder<Attribute> a) { return getAttribute(a).getBaseValue(); }
    public int getArmorValue() { return (int) getAttributeValue(Attributes.ARMOR); }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Mth.clamp(h, 0.0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    // ---- equipment ----
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    /** Puts a stack in a slot; its attribute modifiers for that slot replace the old stack's. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Modifiers change at once here, while the game applies equipment modifier changes on the
        // entity's next tick.
        String suffix = "/" + slot.getName();
        for (AttributeInstance inst : attributes.values())
            inst.getModifiers().stream().filter(m -> m.id().getPath().endsWith(suffix)).map(AttributeModifier::id).toList()
                    .forEach(inst::removeModifier);
        equipment.put(slot, stack);
        for (ItemAttributeModifiers.Entry e : stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
            AttributeInstance inst = getAttribute(e.attribute());
            if (inst != null && e.slot().test(slot)) {
                AttributeModifier m = e.modifier();
                inst.addTransientModifier(new AttributeModifier(m.id().withSuffix(suffix), m.amount(), m.operation()));
            }
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack s) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, s); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    public HumanoidArm getMainArm() { return mainArm; }
    public void setMainArm(HumanoidArm arm) { mainArm = arm; }
    public boolean onClimbable() { return climbing; }

    // ---- effects ----
    /** Keeps the stronger (then longer) of the old and new effect. */
    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.getEffect());
        if (old != null && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() >= e.getDuration()))
            return false;
        effects.put(e.getEffect(), e);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    // ---- using items ----
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        int ticks = stack.getUseDuration(this);
        if (stack.isEmpty() || isUsingItem() || ticks <= 0) return;
        useItem = stack;
        useItemRemaining = ticks;
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        // The hand must still hold this very stack object; the game keeps using the item as long
        // as the hand holds the same item.
        if (getItemInHand(usedHand) != useItem) stopUsingItem();
        else if (--useItemRemaining <= 0) {
            ItemStack used = useItem;
            InteractionHand hand = usedHand;
            stopUsingItem();
            setItemInHand(hand, used.finishUsingItem(level(), this));
        }
    }

    // ---- hurt ----
    /** Takes the hit through actuallyHurt, then is knocked back away from whoever dealt it. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (health <= 0.0F) return false;
        // Every hit lands in full, with no hurt cooldown, unlike the game, which ignores or
        // lessens hits during its invulnerability window.
        actuallyHurt(level, source, amount);
        hurtTime = 10;
        Entity by = source.getDirectEntity();
        if (by != null) {
            double dx = by.getX() - getX(), dz = by.getZ() - getZ();
            // A fixed 0.01 on z is used when the attacker stands right on top, where the game
            // picks a small random direction.
            if (dx * dx + dz * dz < 1.0E-4) dz = 0.01;
            knockback(0.4, dx, dz, source, amount, !onGround());
        }
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        // Absorption soaks nothing here; the game takes damage from absorption before health.
        float left = getDamageAfterMagicAbsorb(level, source, getDamageAfterArmorAbsorb(source, amount));
        float h = getHealth();
        if (left != 0.0F) setHealth(h - left);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        // Every source is cut by armour here and the armour takes no wear, unlike the game, which
        // skips armour-bypassing damage and damages worn armour.
        return CombatRules.getDamageAfterAbsorb(this, amount, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    }

    /** Resistance takes 20% per level, then protection enchantments. */
    protected float getDamageAfterMagicAbsorb(ServerLevel level, DamageSource source, float amount) {
        MobEffectInstance res = getEffect(MobEffects.RESISTANCE);
        if (res != null) amount *= Math.max(0.0F, 1.0F - 0.2F * (res.getAmplifier() + 1));
        return CombatRules.getDamageAfterMagicAbsorb(amount, EnchantmentHelper.getDamageProtection(level, this, source));
    }

    /** Halves the velocity and pushes away from (x, z); on the ground it also lifts by half the strength. */
    public void knockback(double strength, double x, double z, DamageSource source, float damage, boolean isAir) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0 || len == 0) return;
        Vec3 v = getDeltaMovement();
        // On the ground the lift is half the strength here, while the game adds the full strength
        // before its 0.4 cap.
        double y = isAir ? v.y : Math.min(0.4, v.y / 2 + strength / 2);
        setDeltaMovement(v.x / 2 - x / len * strength, y, v.z / 2 - z / len * strength);
    }

    // ---- movement and ticking ----
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    /** Adds the input at the current speed, moves, then applies friction and (in the air) gravity. */
    public void travel(Vec3 input) {
        double s = onGround() ? getSpeed() : 0.02;
        Vec3 v = getDeltaMovement().add(input.x * s, 0, input.z * s);
        // The entity moves by its full velocity with no block collision, unlike the game, which
        // clips movement against blocks.
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
        double f = onGround() ? 0.546 : 0.91;
        setDeltaMovement(v.x * f, onGround() ? 0 : (v.y - 0.08) * 0.98, v.z * f);
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        effects.values().removeIf(e -> !e.tick());
        updateUsingItem();
        travel(new Vec3(xxa, 0, zza));
    }
}
