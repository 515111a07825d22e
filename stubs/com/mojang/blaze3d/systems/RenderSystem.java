// Stand-in for Blaze3D's RenderSystem: keeps the render state the mod sets. A shader texture must exist.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.joml.Matrix4f;

public class RenderSystem {
    public static Supplier<ShaderInstance> shader = () -> null;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static float[] shaderColor = {1f, 1f, 1f, 1f};
    public static Matrix4f projectionMatrix = new Matrix4f();
    public static float fogStart;
    public static float fogEnd = 1f;
    public static boolean blend;
    public static boolean depthTest = true;
    public static boolean depthMask = true;
    public static boolean cull = true;
    public static float lineWidth = 1f;
    /** Source and destination factors for colour, then for alpha. */
    public static Object[] blendFunc = defaultBlend();

    private static Object[] defaultBlend() {
        return new Object[] {GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO};
    }

    /**
     * Keeps the supplier and calls it later; Minecraft's RenderSystem calls it as soon as it is
     * set on the render thread.
     */
    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        // This stub reads the texture through the classpath provider and keeps its location.
        // Minecraft stores the texture's id instead and skips a unit outside the array, where this
        // stub throws.
        ResourceProvider.CLASSPATH.read(texture);
        shaderTextures[unit] = texture;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static float getShaderFogStart() {
        return fogStart;
    }

    public static float getShaderFogEnd() {
        return fogEnd;
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        blendFunc = defaultBlend();
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor destination) {
        blendFunc = new Object[] {source, destination, source, destination};
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor sourceRgb, GlStateManager.DestFactor destinationRgb,
                                         GlStateManager.SourceFactor sourceAlpha, GlStateManager.DestFactor destinationAlpha) {
        blendFunc = new Object[] {sourceRgb, destinationRgb, sourceAlpha, destinationAlpha};
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean write) {
        depthMask = write;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }
}
