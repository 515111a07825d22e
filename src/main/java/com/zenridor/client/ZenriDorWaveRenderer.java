/*
 * Draws every active wave once per frame, at the after-particles stage. For each wave it works out
 * the radius and a fade from the wave's progress, loads these into the wave shader's uniforms and
 * draws a full-screen quad. The GL state is changed before the loop and restored after it.
 */
package com.zenridor.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * Renders the expanding wave effect.
 * <p>
 * Each active {@link ZenriDorWave} is drawn as a full-screen quad with depth
 * testing disabled and additive blending; the wave shader samples the main depth
 * buffer and the inverse transform to place each pixel relative to the wave.
 */
public class ZenriDorWaveRenderer {

    private static final float THICKNESS = 1.6F;
    private static final float COLOR_R = 1.0F;
    private static final float COLOR_G = 0.96F;
    private static final float COLOR_B = 0.98F;

    public static void render(RenderLevelStageEvent event) {
        // The event fires for several stages, and only this one draws, so waves appear once per
        // frame over particles.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        List<ZenriDorWave> waves = ZenriDorWaveManager.waves();
        if (waves.isEmpty()) return;

        ShaderInstance shader = ZenriDorWaveShader.get();
        // The shader is null until shader registration has delivered it, so nothing is drawn
        // before then.
        if (shader == null) return;

        Minecraft mc = Minecraft.m_91087_();
        RenderTarget mainTarget = mc.m_91385_();
        if (mainTarget == null) return;

        Vec3 cameraPos = event.getCamera().m_90583_();
        float partialTick = event.getPartialTick();

        // Inverse of (projection * pose matrix), used by the shader to reconstruct
        // camera-relative positions from depth.
        Matrix4f transform = new Matrix4f(RenderSystem.getProjectionMatrix());
        transform.mul(event.getPoseStack().m_85850_().m_252922_());
        // The combined matrix is inverted once per frame and shared by all waves, since it does
        // not depend on any wave.
        Matrix4f inverseTransform = transform.invert(new Matrix4f());

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        // Colour is source times alpha added onto what is already there, so overlapping waves
        // brighten. Alpha is written as the source value.
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        );
        RenderSystem.disableCull();

        for (ZenriDorWave wave : waves) {
            double radius = wave.radius(partialTick);
            // A near-zero radius produces no visible ring, so the wave is skipped until it has
            // grown a little.
            if (radius <= 0.05) continue;

            // Fade drops linearly as the wave expands, for example radius 8 with range 32 gives 1
            // - 0.25 = 0.75, and it is held between 0 and 1.
            float fade = (float) Mth.m_14008_(1.0D - radius / wave.range(), 0.0D, 1.0D);
            if (fade <= 0.0F) continue;

            Vec3 origin = wave.origin();

            shader.m_173350_("DepthSampler", mainTarget.m_83980_());
            shader.m_173356_("InverseTransform").m_5679_(inverseTransform);
            // The origin is sent relative to the camera to match the camera-relative space rebuilt
            // by the inverse transform, and this keeps the float values small.
            shader.m_173356_("WaveOrigin").m_5889_(
                (float) (origin.f_82479_ - cameraPos.f_82479_),
                (float) (origin.f_82480_ - cameraPos.f_82480_),
                (float) (origin.f_82481_ - cameraPos.f_82481_)
            );
            shader.m_173356_("Radius").m_5985_((float) radius);
            shader.m_173356_("Thickness").m_5985_(THICKNESS);
            shader.m_173356_("WaveColor").m_5889_(COLOR_R, COLOR_G, COLOR_B);
            shader.m_173356_("WaveAlpha").m_5985_(fade);

            drawFullScreen(shader);
        }

        // The state changed before the loop is put back to its defaults so later rendering is not
        // drawn without depth testing or with additive blending.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
    }

    /** Draws a full-screen quad in NDC using the wave shader */
    private static void drawFullScreen(ShaderInstance shader) {
        RenderSystem.setShader(() -> shader);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // The corners are given directly in normalized device coordinates with z 0, so the quad
        // covers the whole screen whatever the camera is.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);
        buffer.m_5483_(-1.0D, -1.0D, 0.0D).m_5752_();
        buffer.m_5483_(1.0D, -1.0D, 0.0D).m_5752_();
        buffer.m_5483_(1.0D, 1.0D, 0.0D).m_5752_();
        buffer.m_5483_(-1.0D, 1.0D, 0.0D).m_5752_();
        BufferUploader.m_231202_(buffer.m_231175_());
    }
}
