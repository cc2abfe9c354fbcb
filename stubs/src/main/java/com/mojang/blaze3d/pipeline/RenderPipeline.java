// Stand-in for the game's RenderPipeline: plain behaviour written for GoodMC's build, not the real thing.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
