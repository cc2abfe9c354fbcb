// Stand-in for the game's CameraRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
