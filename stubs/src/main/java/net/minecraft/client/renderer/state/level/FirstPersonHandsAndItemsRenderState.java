// Stand-in for the game's FirstPersonHandsAndItemsRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.item.ItemStackRenderState;

/** What one first-person frame draws: the swing (0..1) of the main hand, each hand's equip progress and item. */
public class FirstPersonHandsAndItemsRenderState {
    public float attack;
    public float xRot;
    public float mainHandEquipProgress;
    public float offHandEquipProgress;
    public final ItemStackRenderState mainHandItem = new ItemStackRenderState();
    public final ItemStackRenderState offHandItem = new ItemStackRenderState();
}
