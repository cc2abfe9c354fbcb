package com.dorneria.goodmc.client.graphics;

import com.dorneria.goodmc.client.util.GraphicsHelper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class ModGraphics {
    /**
     * Textures by GraphicsHelper.getItemHash of their stack, client thread only. Each put notes the
     * texture version it was made under, so ItemStates.cleanup can tell when it went stale.
     */
    public static final Map<Integer, DynamicTexture> texturesInGPU = new HashMap<>() {
        @Override
        public DynamicTexture put(Integer hash, DynamicTexture texture) {
            ItemStates.versions.put(hash, GraphicsHelper.textureVersion);
            return super.put(hash, texture);
        }
    };
}
