/*
 * Extra fields mixed into living entity render state: blocking per hand, main arm, the stack in
 * each hand and the entity's UUID. AnimationEngine.renderThirdPerson casts the state to this
 * interface to choose a pose and to spot the local player.
 */
package com.dorneria.goodmc.client;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public interface ILivingEntityRenderStateMixin {
    boolean goodmc$isBlockingMainhand();
    boolean goodmc$isBlockingOffhand();
    boolean goodmc$isBlocking();
    boolean goodmc$isBlocking(InteractionHand hand);
    void goodmc$setBlocking(boolean isBlocking, InteractionHand hand);
    HumanoidArm goodmc$getMainArm();
    void goodmc$setMainArm(HumanoidArm arm);
    ItemStack goodmc$getItemInHand(InteractionHand hand);
    void goodmc$setStack(ItemStack stack, InteractionHand hand);
    UUID goodmc$getUUID();
    void goodmc$setUUID(UUID uuid);
}
