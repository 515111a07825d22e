package com.zenridor.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;

import org.joml.Vector3f;

/**
 * Renders an in-GUI warning for each whistle player marker that is currently off-screen:
 * an icon pinned to the edge of the viewport, a small arrow rotated to point toward the
 * marker, and a label with the distance (in the vanilla font) to the whistler.
 *
 * <p>Only markers that are behind the camera or outside the NDC bounds are drawn here.
 * In-frustum markers are still rendered by {@link ZenriDorMarkerRenderer} in the 3D world.
 */
public class ZenriDorScreenIndicatorRenderer {

    private static final ResourceLocation ARROW =
            new ResourceLocation("zenridor", "textures/gui/arrow.png");

    private static final ResourceLocation ICON =
            new ResourceLocation("zenridor", "textures/gui/whistle.png");

    /** Size of the icon on screen, in GUI pixels. */
    private static final int ICON_SIZE = 22;
    /** Size of the arrow drawn next to the icon, in GUI pixels. */
    private static final int ARROW_SIZE = 18;
    /** Inset from the viewport edge so indicators never get clipped. */
    private static final float MARGIN = 46f;
    /** Y above the whistler's feet for the aim point, matching the in-world marker. */
    private static final double AIM_Y_BIAS = 2.4;

    public static void render(RenderGuiEvent.Post event) {
        List<ZenriDorMarker> markers = ZenriDorMarkerManager.markers();
        if (markers.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn when the HUD is hidden (F1).
        if (mc.player == null || mc.options.hideGui) return;

        GuiGraphics gg = event.getGuiGraphics();
        float partialTick = event.getPartialTick();
        int screenW = gg.guiWidth();
        int screenH = gg.guiHeight();
        float centerX = screenW / 2f;
        float centerY = screenH / 2f;

        // Compute the camera basis vectors for NDC projection (replicates MC's projection)
        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 camPos = camera.getPosition();
        // Look, up and left vectors form the camera basis that the marker offset is projected
        // onto.
        Vector3f fwd = camera.getLookVector();
        Vector3f up = camera.getUpVector();
        // MC's "right" is the camera-left axis inverted
        Vector3f left = camera.getLeftVector();
        double rx = -left.x();
        double ry = -left.y();
        double rz = -left.z();

        // Uses the FOV setting only; dynamic FOV changes (sprinting, zoom) are not reflected, so
        // edges near the screen border can be off.
        double fovDegrees = mc.options.fov().get().doubleValue();
        double tanHalfFov = Math.tan(Math.toRadians(fovDegrees) / 2.0);
        double aspect = (double) screenW / screenH;

        for (ZenriDorMarker marker : markers) {
            float alpha = marker.alpha(partialTick);
            if (alpha <= 0f) continue;

            Vec3 pos = marker.origin();
            // Project to camera space (aim at the point above the whistler)
            double dx = pos.x - camPos.x;
            double dy = (pos.y + AIM_Y_BIAS) - camPos.y;
            double dz = pos.z - camPos.z;

            double camForward = dx * fwd.x() + dy * fwd.y() + dz * fwd.z();
            double camRight = dx * rx + dy * ry + dz * rz;
            double camUp = dx * up.x() + dy * up.y() + dz * up.z();

            // NDC: x [-1..1] left->right, y [-1..1] bottom->top
            double ndcX = camRight / Math.max(Math.abs(camForward), 0.0001) / (tanHalfFov * aspect);
            double ndcY = camUp / Math.max(Math.abs(camForward), 0.0001) / tanHalfFov;

            // On-screen markers are rendered in the 3D world (ZenriDorMarkerRenderer)
            boolean onScreen = camForward > 0 && ndcX >= -1 && ndcX <= 1 && ndcY >= -1 && ndcY <= 1;
            if (onScreen) continue;

            // Treat behind-camera as a direction flip and always push it to an edge.
            double edgeX, edgeY;
            double dirNdcX = ndcX;
            double dirNdcY = -ndcY; // screen Y down is positive, NDC Y up is positive
            // A marker straight ahead or behind has no screen direction; nudging Y gives one and
            // keeps len below non-zero.
            if (Math.abs(dirNdcX) < 0.0001 && Math.abs(dirNdcY) < 0.0001) {
                // no usable direction; pick any
                dirNdcY = 0.0001;
            }

            double halfW = centerX - MARGIN;
            double halfH = centerY - MARGIN;
            // Scale to reach the nearer of the vertical and horizontal margins; the smaller s wins
            // so the point stays inside both.
            double sx = Math.abs(dirNdcX) < 1e-6 ? Double.MAX_VALUE : halfW / Math.abs(dirNdcX);
            double sy = Math.abs(dirNdcY) < 1e-6 ? Double.MAX_VALUE : halfH / Math.abs(dirNdcY);
            double s = Math.min(sx, sy);
            edgeX = centerX + dirNdcX * s;
            edgeY = centerY + dirNdcY * s;

            // Rotation: arrow points "right" by default; rotate to screen-direction
            double len = Math.sqrt(dirNdcX * dirNdcX + dirNdcY * dirNdcY);
            double ux = dirNdcX / len;
            double uy = dirNdcY / len;
            float angleDeg = (float) Math.toDegrees(Math.atan2(dirNdcY, dirNdcX));

            // Distance label
            double distance = mc.player.position().distanceTo(pos);
            String label = Math.round(distance) + "m";
            int a = Math.max(0, Math.min(255, Math.round(alpha * 255f)));
            // ARGB text colour; alpha clamped to 0..255 before shifting into the top byte.
            int color = (a << 24) | 0xFFFFFF;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            gg.setColor(1f, 1f, 1f, alpha);

            // 1) Icon: the whistle sprite centered on the edge point
            int iconX = Math.round((float) edgeX - ICON_SIZE / 2f);
            int iconY = Math.round((float) edgeY - ICON_SIZE / 2f);
            // Draws the full 512x512 texture scaled down to ICON_SIZE.
            gg.blit(ICON, iconX, iconY, ICON_SIZE, ICON_SIZE,
                    0f, 0f, 512, 512, 512, 512);

            // 2) Arrow: offset past the icon, rotated so it points at the marker
            double arrowDist = ICON_SIZE;
            double cx = edgeX + ux * arrowDist;
            double cy = edgeY + uy * arrowDist;

            PoseStack pose = gg.pose();
            pose.pushPose();
            pose.translate(cx, cy, 0);
            // angleDeg uses screen Y-down, matching the GUI rotation, so 90 degrees points down.
            pose.mulPose(Axis.ZP.rotationDegrees(angleDeg));
            pose.translate(-ARROW_SIZE / 2.0, -ARROW_SIZE / 2.0, 0);
            gg.blit(ARROW, 0, 0, ARROW_SIZE, ARROW_SIZE,
                    0f, 0f, 512, 512, 512, 512);
            pose.popPose();
            // Reset tint so later GUI draws are not faded by this marker's alpha.
            gg.setColor(1f, 1f, 1f, 1f);

            // 3) Distance label below the icon
            int textY = Math.round((float) edgeY + ICON_SIZE / 2f + 3f);
            gg.drawCenteredString(mc.font, label, Math.round((float) edgeX), textY, color);

            // 4) Name label above the icon
            String name = marker.name();
            if (name != null && !name.isEmpty()) {
                int nameY = Math.round((float) edgeY - ICON_SIZE / 2f - mc.font.lineHeight - 2f);
                gg.drawCenteredString(mc.font, name, Math.round((float) edgeX), nameY, color);
            }

            RenderSystem.disableBlend();
        }
    }
}
