// Stand-in for Blaze3D's BufferUploader: keeps each batch drawn, with the shader and texture in use.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class BufferUploader {
    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        // Only records the batch; Blaze3D uploads and draws it.
        DRAWN.add(new Draw(RenderSystem.shader.get(), RenderSystem.shaderTextures[0], buffer));
    }

    public record Draw(ShaderInstance shader, ResourceLocation texture, BufferBuilder.RenderedBuffer buffer) {
    }
}
