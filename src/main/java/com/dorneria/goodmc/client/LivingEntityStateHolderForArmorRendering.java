/*
 * One static slot for a living entity render state, shared between callers.
 */
package com.dorneria.goodmc.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class LivingEntityStateHolderForArmorRendering {
    public static LivingEntityRenderState state;
}
