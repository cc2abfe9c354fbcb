// Stand-in for the game's player: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int permissionLevel;
    protected int attackStrengthTicker;

    public Player(Level level, UUID uuid, String name) {
        super(EntityTypes.PLAYER, level);
        setUUID(uuid);
        this.name = name;
        setBase(Attributes.ATTACK_DAMAGE, 1.0);
        setBase(Attributes.MOVEMENT_SPEED, 0.1);
    }

    @Override public Component getName() { return Component.literal(name); }
    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public PermissionSet permissions() { return new PermissionSet(permissionLevel); }
    public void setPermissionLevel(int level) { permissionLevel = level; }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
        cooldowns.tick();
    }

    // ---- attacking ----
    /** Ticks a full swing takes at the current attack speed. */
    public float getCurrentItemAttackStrengthDelay() { return (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED)); }

    public float getAttackStrengthScale(float partialTick) {
        return Mth.clamp((attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /** A full-strength, plain (not crit, not sprint) hit on the ground with a sword sweeps. */
    protected boolean isSweepAttack(boolean fullStrength, boolean crit, boolean sprint) {
        return fullStrength && !crit && !sprint && onGround() && getMainHandItem().is(ItemTags.SWORDS);
    }

    /** Hits with the attack damage attribute, scaled by the swing; crits x1.5; a sweep hurts living entities within 3 blocks of the target. */
    public void attack(Entity target) {
        float scale = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + scale * scale * 0.8F);
        boolean full = scale > 0.9F;
        // This flag only picks the sound here. In the game a sprint hit also knocks the target
        // back and ends the sprint.
        boolean sprintHit = full && isSprinting();
        boolean crit = full && fallDistance > 0 && !onGround() && !onClimbable() && !isInWater()
                && !hasEffect(MobEffects.BLINDNESS) && !isPassenger() && !isSprinting();
        if (crit) damage *= 1.5F;
        boolean sweep = isSweepAttack(full, crit, sprintHit);
        // The swing adds no food exhaustion here, unlike the game.
        resetAttackStrengthTicker();
        DamageSource source = damageSources().playerAttack(this);
        boolean hurt = !(level() instanceof ServerLevel sl) || target.hurtServer(sl, source, damage);
        if (sweep && level() instanceof ServerLevel sl) {
            int edge = EnchantmentHelper.getItemEnchantmentLevel(level().registryAccess().getOrThrow(Enchantments.SWEEPING_EDGE), getMainHandItem());
            float sweepDamage = 1.0F + damage * edge / (edge + 1.0F);
            for (Entity e : level().getEntities())
                if (e != this && e != target && e instanceof LivingEntity && e.distanceTo(target) < 3.0) e.hurtServer(sl, source, sweepDamage);
        }
        SoundEvent sound = !hurt ? SoundEvents.PLAYER_ATTACK_NODAMAGE : crit ? SoundEvents.PLAYER_ATTACK_CRIT
                : sweep ? SoundEvents.PLAYER_ATTACK_SWEEP : sprintHit ? SoundEvents.PLAYER_ATTACK_KNOCKBACK
                : full ? SoundEvents.PLAYER_ATTACK_STRONG : SoundEvents.PLAYER_ATTACK_WEAK;
        level().playSound(this, sound);
    }

    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        float left = getDamageAfterMagicAbsorb(level, source, getDamageAfterArmorAbsorb(source, amount));
        // Health drops directly here, unlike the game, which first spends absorption and adds food
        // exhaustion from the damage source.
        if (left != 0.0F) setHealth(getHealth() - left);
    }

    // ---- movement ----
    @Override
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    /** Flying players glide without gravity; others move as any living entity. */
    @Override
    public void travel(Vec3 input) {
        if (abilities.flying) {
            Vec3 v = getDeltaMovement().add(input.x * 0.05, 0, input.z * 0.05);
            // The position is set directly, so flight here passes through blocks. A flying player
            // in the game still collides with them.
            setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
            setDeltaMovement(v.scale(0.91));
        } else {
            super.travel(input);
        }
    }
}
