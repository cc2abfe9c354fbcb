/*
 * Adds per-hand blocking flags, a main arm, per-hand item stacks and a UUID to every
 * LivingEntityRenderState. Other code reaches them by casting a render state to
 * ILivingEntityRenderStateMixin. Each per-hand getter and setter sends MAIN_HAND to the main-hand
 * field and any other value, null included, to the off-hand field. Until a setter runs, the flags
 * read false and the other fields read null.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.client.ILivingEntityRenderStateMixin;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public class LivingEntityRenderStateFieldsAdder implements ILivingEntityRenderStateMixin {
    /**
     * The goodmc$ prefix keeps these injected fields apart from the target class's own names.
     */
    @Unique private boolean goodmc$blockingMainhand;
    @Unique private boolean goodmc$blockingOffhand;
    @Unique private HumanoidArm goodmc$mainArm;
    @Unique private ItemStack goodmc$mainStack;
    @Unique private ItemStack goodmc$offStack;
    @Unique private UUID goodmc$uuid;

    @Override
    public boolean goodmc$isBlockingMainhand() {
        return this.goodmc$blockingMainhand;
    }

    @Override
    public boolean goodmc$isBlockingOffhand() {
        return this.goodmc$blockingOffhand;
    }

    @Override
    public boolean goodmc$isBlocking() {
        // True if either hand blocks; ThirdPersonArmMixin uses this as its first gate before
        // asking which hand.
        return this.goodmc$blockingMainhand || this.goodmc$blockingOffhand;
    }

    @Override
    public boolean goodmc$isBlocking(InteractionHand hand) {
        // Anything that is not MAIN_HAND falls through to the off-hand flag.
        if (hand == InteractionHand.MAIN_HAND) return this.goodmc$blockingMainhand;
        return this.goodmc$blockingOffhand;
    }

    @Override
    public void goodmc$setBlocking(boolean value, InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) this.goodmc$blockingMainhand = value;
        else this.goodmc$blockingOffhand = value;
    }

    @Override
    public HumanoidArm goodmc$getMainArm() {
        return this.goodmc$mainArm;
    }

    @Override
    public void goodmc$setMainArm(HumanoidArm value) {
        this.goodmc$mainArm = value;
    }

    @Override
    public ItemStack goodmc$getItemInHand(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) return this.goodmc$mainStack;
        return this.goodmc$offStack;
    }

    @Override
    public void goodmc$setStack(ItemStack value, InteractionHand hand) {
        // Stores the reference as given, so the state holds whatever stack the caller passed.
        if (hand == InteractionHand.MAIN_HAND) this.goodmc$mainStack = value;
        else this.goodmc$offStack = value;
    }

    @Override
    public UUID goodmc$getUUID() {
        return this.goodmc$uuid;
    }

    @Override
    public void goodmc$setUUID(UUID value) {
        this.goodmc$uuid = value;
    }
}
