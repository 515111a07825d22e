// Stand-in for Blaze3D's RenderTarget: the main framebuffer, by its depth texture's handle.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    private final int depthTextureId = 2;

    /**
     * This stub always returns 2, while Blaze3D returns the handle allocated for the depth
     * texture.
     */
    public int m_83980_() {
        return depthTextureId;
    }
}
