// Stand-in for the game's SubmitNodeCollector: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/** Keeps every submission: its kind ("item", "arm", "body"), a copy of the pose, its colour and model. */
public class SubmitNodeCollector {
    public record Submission(String kind, Matrix4f pose, int color, Object model) {}

    public final List<Submission> submissions = new ArrayList<>();

    public void submit(String kind, PoseStack poseStack, int color, Object model) {
        submissions.add(new Submission(kind, new Matrix4f(poseStack.last().pose()), color, model));
    }
}
