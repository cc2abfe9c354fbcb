// Stand-in for the game's ItemStackRenderState: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
    public ItemModel model;
    public ItemDisplayContext displayContext;
    public final List<Integer> tints = new ArrayList<>();
    boolean usesBlockLight;

    public void clear() {
        model = null;
        displayContext = null;
        tints.clear();
        usesBlockLight = false;
    }

    public boolean isEmpty() {
        return model == null;
    }

    public boolean usesBlockLight() {
        return usesBlockLight;
    }

    /** Submits the model at the current pose, coloured by its first tint (white when none). */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        if (model != null) collector.submit("item", poseStack, tints.isEmpty() ? -1 : tints.get(0), model);
    }
}
