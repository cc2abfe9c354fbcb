/*
 * Item tint source that colours bed items with their bed block's default map colour, made fully
 * opaque; any other item gets opaque white.
 */
package com.dorneria.goodmc.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;

import org.jspecify.annotations.Nullable;

public record BedTintSource() implements ItemTintSource {
    /**
     * The record has no fields, so the codec encodes nothing and always builds a new empty
     * instance.
     */
    public static final MapCodec<BedTintSource> MAP_CODEC = MapCodec.unit(BedTintSource::new);

    @Override
    public int calculate(ItemStack itemStack, @Nullable ClientLevel clientLevel, @Nullable LivingEntity livingEntity) {
        if (itemStack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() instanceof BedBlock bedBlock) {
            // The OR sets the top byte, the alpha, to 0xff so the map's RGB colour renders opaque.
            return bedBlock.defaultBlockState().getMapColor(null, null).col | 0xff000000;
        }
        return 0xffffffff;
    }

    @Override
    public MapCodec<? extends ItemTintSource> type() {
        return MAP_CODEC;
    }
}
