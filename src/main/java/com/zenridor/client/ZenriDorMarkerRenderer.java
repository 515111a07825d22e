package com.zenridor.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Renders ZenriDor player markers IN THE WORLD, at the whistler's position, as
 * camera-facing billboard quads with the whistle texture (similar to particles).
 * Each marker also shows the distance (in the vanilla font) to the whistler and,
 * if known, the whistler's name.
 *
 * <p>Render priority / occlusion:
 * <ul>
 *   <li>Markers are drawn during the {@code AFTER_PARTICLES} stage.</li>
 *   <li>Depth testing is disabled so the marker draws on top of geometry.</li>
 * </ul>
 */
public class ZenriDorMarkerRenderer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("zenridor", "textures/gui/whistle.png");

    /** Half-width of the icon quad, in marker units. */
    private static final float ICON_HALF_WIDTH = 16f;
    /** Top and bottom edges of the icon quad, in marker units. */
    private static final float ICON_TOP = -34f;
    private static final float ICON_BOTTOM = -4f;
    /** Vanilla ASCII atlas: chars sit in a 16x16 grid of 8x8 cells. */
    private static final ResourceLocation FONT_TEXTURE =
            new ResourceLocation("minecraft", "textures/font/ascii.png");
    private static final float GLYPH_SIZE = 8f;
    private static final float GLYPH_ADVANCE = 6f;
    private static final float TEXT_TOP = 2f;
    /**
     * Name sits a glyph height plus 4 units above the icon top: -34 - 8 - 4 = -46.
     */
    private static final float NAME_TOP =
            ICON_TOP - GLYPH_SIZE - 4f;

    // World-space offset above the whistler's position so the marker floats over the head.
    private static final double MARKER_Y_OFFSET = 2.4;

    public static void render(RenderLevelStageEvent event) {
        // The event fires for every stage; drawing only here keeps markers from being drawn
        // several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        List<ZenriDorMarker> markers = ZenriDorMarkerManager.markers();
        if (markers.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        Camera camera = event.getCamera();
        Vec3 camPos = camera.getPosition();
        Quaternionf camRotation = mc.getEntityRenderDispatcher().cameraOrientation();

        PoseStack poseStack = event.getPoseStack();
        float partialTick = event.getPartialTick();

        // Markers should be visible from anywhere: cancel the distance fog that hides far-away terrain.
        float savedFogStart = RenderSystem.getShaderFogStart();
        float savedFogEnd = RenderSystem.getShaderFogEnd();
        // Fog start and end pushed so far out that no marker is fogged; the saved values are put
        // back after the loop.
        RenderSystem.setShaderFogStart(1.0E7f);
        RenderSystem.setShaderFogEnd(1.0E8f);

        // Distant markers are pulled in to this distance so they are not clipped.
        double renderDistance = Math.max(16.0, mc.options.getEffectiveRenderDistance() * 16.0 * 3.0);

        for (ZenriDorMarker marker : markers) {
            float alpha = marker.alpha(partialTick);
            if (alpha <= 0f) continue;

            Vec3 pos = marker.origin();
            // The label distance is from the player's feet, not the camera, and uses the real
            // position, not the pulled-in one.
            double distance = mc.player.position().distanceTo(pos);

            // Position above the whistler's body, relative to the camera so floats are not a problem.
            double relX, relY, relZ;
            
            // Calculate basic relative position
            double baseRelX = pos.x - camPos.x;
            double baseRelY = (pos.y + MARKER_Y_OFFSET) - camPos.y;
            double baseRelZ = pos.z - camPos.z;
            
            // Check if the calculated distance exceeds the adjusted render distance
            double posDistance = Math.sqrt(baseRelX * baseRelX + baseRelY * baseRelY + baseRelZ * baseRelZ);
            double scaledDistance = posDistance;
            
            // Markers beyond renderDistance are moved along the same line to that distance,
            // keeping their direction on screen.
            if (posDistance > renderDistance) {
                // Project the position to the edge of the adjusted render distance
                double scaleFactor = renderDistance / posDistance;
                relX = baseRelX * scaleFactor;
                relY = baseRelY * scaleFactor;
                relZ = baseRelZ * scaleFactor;
                scaledDistance = renderDistance;
            } else {
                relX = baseRelX;
                relY = baseRelY;
                relZ = baseRelZ;
            }

            poseStack.pushPose();
            poseStack.translate(relX, relY, relZ);
            // Applying the camera rotation makes the quad always face the viewer.
            poseStack.mulPose(camRotation);
            
            // Grow the marker with its (clamped) render distance so it stays readable far away.
            float factor = 0.035f * Mth.clamp((float) (scaledDistance / 6.0), 1f, 45f);
            
            // Negative X and Y flip the quad so texture and text are upright and not mirrored in
            // world space.
            poseStack.scale(-factor, -factor, factor);

            Matrix4f pose = poseStack.last().pose();
            renderIcon(pose, alpha);
            String text = Math.round(distance) + "m";
            renderText(pose, alpha, text, TEXT_TOP);
            String name = marker.name();
            if (name != null && !name.isEmpty()) {
                renderText(pose, alpha, name, NAME_TOP);
            }

            poseStack.popPose();
        }

        // Fog must be restored even when every marker was skipped, or the rest of the frame
        // renders without fog.
        RenderSystem.setShaderFogStart(savedFogStart);
        RenderSystem.setShaderFogEnd(savedFogEnd);
    }

    private static void renderIcon(Matrix4f pose, float alpha) {
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, TEXTURE);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        // Depth test off draws the marker over terrain and entities; both depth settings are
        // restored after drawing.
        RenderSystem.disableDepthTest();

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.getBuilder();
        buffer.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

        buffer.vertex(pose, -ICON_HALF_WIDTH, ICON_TOP, 0f).uv(0f, 0f)
                .color(1f, 1f, 1f, alpha).endVertex();
        buffer.vertex(pose, -ICON_HALF_WIDTH, ICON_BOTTOM, 0f).uv(0f, 1f)
                .color(1f, 1f, 1f, alpha).endVertex();
        buffer.vertex(pose, ICON_HALF_WIDTH, ICON_BOTTOM, 0f).uv(1f, 1f)
                .color(1f, 1f, 1f, alpha).endVertex();
        buffer.vertex(pose, ICON_HALF_WIDTH, ICON_TOP, 0f).uv(1f, 0f)
                .color(1f, 1f, 1f, alpha).endVertex();

        tesselator.end();

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
    }

    private static void renderText(Matrix4f pose, float alpha, String text, float topY) {
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, FONT_TEXTURE);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();

        // Layout assumes a fixed 6-unit advance per char, so text centring is only approximate.
        float total = text.length() * GLYPH_ADVANCE;
        float left = -total / 2f;

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.getBuilder();
        buffer.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
        // Draw a black shadow offset slightly down/right, then the white glyph on top.
        appendGlyphs(buffer, pose, text, left + 0.7f, topY + 0.7f, 0f, 0f, 0f, alpha);
        appendGlyphs(buffer, pose, text, left, topY, 1f, 1f, 1f, alpha);
        tesselator.end();

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
    }

    private static void appendGlyphs(BufferBuilder buffer, Matrix4f pose, String text,
            float left, float topY, float r, float g, float b, float alpha) {
        float bottom = topY + GLYPH_SIZE;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Index into the 16x16 atlas: e.g. '5' (char 53) is column 5, row 3. Chars of 256 and
            // above land outside the texture.
            int col = c % 16;
            int row = c / 16;
            float u0 = col * (1f / 16f);
            float v0 = row * (1f / 16f);
            float u1 = u0 + (1f / 16f);
            float v1 = v0 + (1f / 16f);
            float x0 = left + i * GLYPH_ADVANCE;
            float x1 = x0 + GLYPH_SIZE;
            buffer.vertex(pose, x0, topY, 0f).uv(u0, v0).color(r, g, b, alpha).endVertex();
            buffer.vertex(pose, x0, bottom, 0f).uv(u0, v1).color(r, g, b, alpha).endVertex();
            buffer.vertex(pose, x1, bottom, 0f).uv(u1, v1).color(r, g, b, alpha).endVertex();
            buffer.vertex(pose, x1, topY, 0f).uv(u1, v0).color(r, g, b, alpha).endVertex();
        }
    }
}
