// Stand-in for the game's ModelPart: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot, yRot, zRot;
}
