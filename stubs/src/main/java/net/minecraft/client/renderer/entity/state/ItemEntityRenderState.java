// Stand-in for the game's ItemEntityRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class ItemEntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
}
