// Stand-in for the game's enchantment helper: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    /** One point per level of Protection on each worn armour piece. */
    public static float getDamageProtection(ServerLevel level, LivingEntity entity, DamageSource source) {
        Holder<Enchantment> protection = (level != null ? level.registryAccess() : net.minecraft.core.RegistryAccess.BUILTIN)
                .getOrThrow(Enchantments.PROTECTION);
        int points = 0;
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (slot.isArmor()) points += getItemEnchantmentLevel(protection, entity.getItemBySlot(slot));
        return points;
    }
}
