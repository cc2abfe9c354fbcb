// Stand-in for the game's LivingEntityRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class LivingEntityRenderState {
    public EntityType<?> entityType;
    public boolean hasRedOverlay;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack rightHandItemStack = ItemStack.EMPTY;
    public ItemStack leftHandItemStack = ItemStack.EMPTY;
    public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();
}
