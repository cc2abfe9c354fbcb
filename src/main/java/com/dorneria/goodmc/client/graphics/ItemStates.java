package com.dorneria.goodmc.client.graphics;

import com.dorneria.goodmc.client.util.GraphicsHelper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class ItemStates {
    /** Texture version each entry of ModGraphics.texturesInGPU was put under, by hash. */
    static final Map<Integer, Integer> versions = new HashMap<>();

    /**
     * A hash mixes in the texture version, so after GraphicsHelper.update() no stack maps to the
     * older entries any more: they are closed and dropped.
     */
    public static void cleanup() {
        var entries = ModGraphics.texturesInGPU.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, DynamicTexture> entry = entries.next();
            Integer version = versions.get(entry.getKey());
            if (version == null || version != GraphicsHelper.textureVersion) {
                entry.getValue().close();
                entries.remove();
                versions.remove(entry.getKey());
            }
        }
    }
}
