// Stand-in for the game's HumanoidRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
    /** Main-arm swing, 0..1. */
    public float attackTime;
}
