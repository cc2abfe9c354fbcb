/*
 * Exposes ItemModelResolver's getItemModel as an invoker, so code can cast a resolver to this
 * interface and resolve a model by identifier.
 */
package com.dorneria.goodmc.client.mixin;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ItemModelResolver.class)
public interface ItemModelResolverAccessor {
    @Invoker("getItemModel")
    ItemModel callGetItemModel(Identifier appendModel);
}
