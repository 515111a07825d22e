/*
 * Draws a translucent tinted wireframe over a player. It first poses the renderer's humanoid model
 * from the player's interpolated state, then applies the body transform for standing, sleeping,
 * swimming or fall-flying poses. It then reads six parts' cubes through a reflected field and
 * draws each cube as filled faces plus outlined edges. Depth testing is off, so the overlay shows
 * through blocks. The caller's alpha scales both the fill and the line opacity.
 */
package com.zenridor.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;

public class ZenriDorChamsRenderer {

    /**
     * RGB channels on a 0–255 scale, shared by fill and lines.
     */
    private static final int COLOR_R = 85;
    private static final int COLOR_G = 195;
    private static final int COLOR_B = 255;
    /**
     * Maximum alphas before scaling; at alpha 0.5 they become 95 (line) and 35 (fill).
     */
    private static final int LINE_ALPHA = 190;
    private static final int FILL_ALPHA = 70;
    private static final float LINE_WIDTH = 1.5f;

    /**
     * Caches each part's cube list so the reflective read happens once per part. ConcurrentHashMap
     * rejects null values, which is why renderPart only stores non-null lists.
     */
    private static final Map<ModelPart, List<ModelPart.Cube>> CUBE_CACHE = new ConcurrentHashMap<>();
    /**
     * Stays null if no List-typed field is found, in which case render draws nothing.
     */
    private static Field cubeField = null;

    // ModelPart keeps its cubes in its only List field; find it by type
    static {
        for (Field f : ModelPart.class.getDeclaredFields()) {
            if (f.getType() == List.class) {
                f.setAccessible(true);
                cubeField = f;
                break;
            }
        }
    }

    /**
     * Expects alpha in 0..1, as produced by ZenriDorCham.alpha.
     */
    public static void render(RenderPlayerEvent event, LivingEntity player, float alpha) {
        if (cubeField == null) return;

        // This is the renderer's own model, so the pose written below replaces whatever state it
        // held.
        HumanoidModel model = event.getRenderer().m_7200_();
        int lineA = (int) (LINE_ALPHA * alpha);
        int fillA = (int) (FILL_ALPHA * alpha);
        // Skips near-invisible frames: any alpha below about 0.0158 truncates lineA to 2 or less.
        if (lineA <= 2) return;

        float partialTick = event.getPartialTick();
        // Both yaws are interpolated between the previous and current tick; netHeadYaw is the head
        // turn relative to the body.
        float bodyYaw = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);
        float headYaw = Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_());
        float ageInTicks = player.f_19797_ + partialTick;
        float limbSwingAmount = player.f_267362_.m_267711_(partialTick);
        float limbSwing = player.f_267362_.m_267590_(partialTick);
        // Caps swing strength at 1 so the limb animation cannot over-swing.
        if (limbSwingAmount > 1.0f) limbSwingAmount = 1.0f;

        // Copies the baby, riding and crouching states that the posing code reads, and zeroes
        // swing progress so no attack swing is applied.
        model.f_102610_ = player.m_6162_();
        model.f_102609_ = player.m_20159_();
        model.f_102817_ = player.m_6047_();
        model.f_102608_ = 0.0f;

        // Preparation must run before the animation setup, because the setup reads state the
        // preparation sets.
        model.m_6839_(player, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        PoseStack poseStack = event.getPoseStack();
        // Balanced by the pop at the end, so the event's pose stack is left as it was received.
        poseStack.m_85836_();

        boolean isSleeping = player.m_5803_();
        boolean isSwimming = player.m_6067_();
        boolean isFallFlying = player.m_21255_();

        if (isSleeping) {
            // In a bed, the body is shifted back along the bed direction by eye height minus 0.1.
            // It is then given a fixed yaw per direction (e.g. SOUTH → 90) and two further
            // rotations that lay it flat.
            Direction bedDir = player.m_21259_();
            if (bedDir != null) {
                float eyeHeight = player.m_20236_(Pose.STANDING) - 0.1f;
                poseStack.m_85837_(-bedDir.m_122429_() * eyeHeight, 0.0, -bedDir.m_122431_() * eyeHeight);
            }
            float sleepRot = bodyYaw;
            if (bedDir != null) {
                switch (bedDir) {
                    case SOUTH -> sleepRot = 90.0f;
                    case WEST -> sleepRot = 0.0f;
                    case NORTH -> sleepRot = 270.0f;
                    case EAST -> sleepRot = 180.0f;
                }
            }
            poseStack.m_252781_(Axis.f_252436_.m_252977_(sleepRot));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(270.0f));
        } else if (isSwimming || isFallFlying) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
            float swimAmount = player.m_20998_(partialTick);
            if (isSwimming) {
                // The pitch either follows the view pitch (level view gives −90) or stays at −90,
                // then eases in by the swim amount.
                float pitch = player.m_20069_() ? -90.0f - player.m_146909_() : -90.0f;
                float lerpedPitch = Mth.m_14179_(swimAmount, 0.0f, pitch);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(lerpedPitch));
                if (player.m_6067_()) poseStack.m_85837_(0.0, -1.0, 0.3);
            } else {
                // The fall-flying pose has no swim amount; it eases in over the first ticks of
                // flight instead.
                float flyTicks = player.m_21256_() + partialTick;
                // Squared ramp: 5 ticks gives 25/100 = 0.25, and full tilt is reached at 10 ticks.
                float flyAmount = Mth.m_14036_(flyTicks * flyTicks / 100.0f, 0.0f, 1.0f);
                float flyPitch = Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_());
                // Clamping keeps the target tilt between 0 and −180 degrees.
                float bodyPitch = Mth.m_14036_(flyPitch, -90.0f, 90.0f);
                float lerpedFlyPitch = Mth.m_14179_(flyAmount, 0.0f, -90.0f - bodyPitch);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(lerpedFlyPitch));
                if (flyAmount > 0.0f) poseStack.m_85837_(0.0, -1.0, 0.3);
            }
        } else {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
        }

        // Flips X and Y so the model's downward-Y coordinates render upright, and applies the
        // 0.9375 player scale. The −1.501 shift then brings the model origin to the feet.
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        poseStack.m_85841_(0.9375f, 0.9375f, 0.9375f);
        poseStack.m_85837_(0.0, -1.501, 0.0);

        // Crouching lowers the model by two pixels (0.125 blocks).
        if (model.f_102817_) {
            poseStack.m_85837_(0.0, 0.125, 0.0);
        }

        // Each part is drawn on its own with only its own cubes; child parts are not visited.
        renderPart(poseStack, model.f_102808_, lineA, fillA);
        renderPart(poseStack, model.f_102810_, lineA, fillA);
        renderPart(poseStack, model.f_102811_, lineA, fillA);
        renderPart(poseStack, model.f_102812_, lineA, fillA);
        renderPart(poseStack, model.f_102813_, lineA, fillA);
        renderPart(poseStack, model.f_102814_, lineA, fillA);

        poseStack.m_85849_();
    }

    private static void renderPart(PoseStack poseStack, ModelPart part, int lineA, int fillA) {
        poseStack.m_85836_();
        // Applies the part's own offset and rotation, set during posing, before its cubes are
        // transformed.
        part.m_104299_(poseStack);

        List<ModelPart.Cube> cubes = CUBE_CACHE.get(part);
        // A null read is not cached, so the field is read again on the next frame.
        if (cubes == null) {
            try {
                @SuppressWarnings("unchecked")
                List<ModelPart.Cube> fetched = (List<ModelPart.Cube>) cubeField.get(part);
                cubes = fetched;
                if (cubes != null) {
                    CUBE_CACHE.put(part, cubes);
                }
            } catch (IllegalAccessException ignored) {
                cubes = null;
            }
        }

        if (cubes != null) {
            PoseStack.Pose pose = poseStack.m_85850_();
            for (ModelPart.Cube cube : cubes) {
                // Cube bounds are in model pixels; dividing by 16 gives block units, e.g. 8 → 0.5.
                float x1 = cube.f_104335_ / 16.0f;
                float y1 = cube.f_104336_ / 16.0f;
                float z1 = cube.f_104337_ / 16.0f;
                float x2 = cube.f_104338_ / 16.0f;
                float y2 = cube.f_104339_ / 16.0f;
                float z2 = cube.f_104340_ / 16.0f;
                renderCuboid(pose, x1, y1, z1, x2, y2, z2, lineA, fillA);
            }
        }

        poseStack.m_85849_();
    }

    /**
     * Sets the render state for each cube, draws filled faces and then edges, and finally resets
     * the state. Depth test, cull and blend are forced back to enabled, enabled and disabled, not
     * to their prior values.
     */
    private static void renderCuboid(PoseStack.Pose pose, float x1, float y1, float z1,
                                     float x2, float y2, float z2, int lineA, int fillA) {
        Matrix4f mat = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GL11.glPolygonOffset(-1.0f, -1.0f);
        // With the depth test off and depth writes off, the fill is visible through terrain and
        // leaves the depth buffer untouched.
        RenderSystem.depthMask(false);

        // The shader must match the vertex format begun for the fill buffer; fillVertex writes
        // only position and color.
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder fill = tesselator.m_85915_();
        // Six quads of four vertices, one quad per face; culling is off, so winding order does not
        // hide any face.
        fill.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        fillVertex(fill, mat, x1, y1, z1, fillA);
        fillVertex(fill, mat, x2, y1, z1, fillA);
        fillVertex(fill, mat, x2, y1, z2, fillA);
        fillVertex(fill, mat, x1, y1, z2, fillA);
        fillVertex(fill, mat, x1, y2, z1, fillA);
        fillVertex(fill, mat, x1, y2, z2, fillA);
        fillVertex(fill, mat, x2, y2, z2, fillA);
        fillVertex(fill, mat, x2, y2, z1, fillA);
        fillVertex(fill, mat, x1, y1, z1, fillA);
        fillVertex(fill, mat, x1, y2, z1, fillA);
        fillVertex(fill, mat, x2, y2, z1, fillA);
        fillVertex(fill, mat, x2, y1, z1, fillA);
        fillVertex(fill, mat, x1, y1, z2, fillA);
        fillVertex(fill, mat, x2, y1, z2, fillA);
        fillVertex(fill, mat, x2, y2, z2, fillA);
        fillVertex(fill, mat, x1, y2, z2, fillA);
        fillVertex(fill, mat, x1, y1, z1, fillA);
        fillVertex(fill, mat, x1, y1, z2, fillA);
        fillVertex(fill, mat, x1, y2, z2, fillA);
        fillVertex(fill, mat, x1, y2, z1, fillA);
        fillVertex(fill, mat, x2, y1, z1, fillA);
        fillVertex(fill, mat, x2, y2, z1, fillA);
        fillVertex(fill, mat, x2, y2, z2, fillA);
        fillVertex(fill, mat, x2, y1, z2, fillA);
        BufferUploader.m_231202_(fill.m_231175_());

        RenderSystem.depthMask(true);
        GL11.glPolygonOffset(-2.0f, -2.0f);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        // The lines shader uses the per-vertex normal that edge supplies as the line direction
        // when it draws the line at the given width.
        RenderSystem.setShader(GameRenderer::m_172757_);
        RenderSystem.lineWidth(LINE_WIDTH);
        BufferBuilder line = tesselator.m_85915_();
        line.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);
        // Twelve edges: four around the bottom, four around the top and four verticals.
        edge(line, mat, normal, x1, y1, z1, x2, y1, z1, lineA);
        edge(line, mat, normal, x2, y1, z1, x2, y1, z2, lineA);
        edge(line, mat, normal, x2, y1, z2, x1, y1, z2, lineA);
        edge(line, mat, normal, x1, y1, z2, x1, y1, z1, lineA);
        edge(line, mat, normal, x1, y2, z1, x2, y2, z1, lineA);
        edge(line, mat, normal, x2, y2, z1, x2, y2, z2, lineA);
        edge(line, mat, normal, x2, y2, z2, x1, y2, z2, lineA);
        edge(line, mat, normal, x1, y2, z2, x1, y2, z1, lineA);
        edge(line, mat, normal, x1, y1, z1, x1, y2, z1, lineA);
        edge(line, mat, normal, x2, y1, z1, x2, y2, z1, lineA);
        edge(line, mat, normal, x2, y1, z2, x2, y2, z2, lineA);
        edge(line, mat, normal, x1, y1, z2, x1, y2, z2, lineA);
        BufferUploader.m_231202_(line.m_231175_());

        // Resets the line width and the GL flags changed above, so later rendering starts from the
        // usual defaults.
        RenderSystem.lineWidth(1.0f);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
        GL11.glPolygonOffset(0.0f, 0.0f);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void fillVertex(BufferBuilder buffer, Matrix4f mat, float x, float y, float z, int a) {
        buffer.m_252986_(mat, x, y, z).m_6122_(COLOR_R, COLOR_G, COLOR_B, a).m_5752_();
    }

    /**
     * Uses the unit edge direction, rotated by the pose's normal matrix, as the vertex normal;
     * e.g. an edge from (0,0,0) to (0.5,0,0) gets (1,0,0) before rotation. A zero-length edge, as
     * on a flat cube, is skipped to avoid dividing by zero.
     */
    private static void edge(BufferBuilder buffer, Matrix4f mat, Matrix3f normalMat, float x1, float y1, float z1, float x2, float y2, float z2, int a) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
        if (len == 0.0f) return;
        Vector3f n = new Vector3f(dx / len, dy / len, dz / len);
        normalMat.transform(n);
        buffer.m_252986_(mat, x1, y1, z1).m_6122_(COLOR_R, COLOR_G, COLOR_B, a).m_5601_(n.x(), n.y(), n.z()).m_5752_();
        buffer.m_252986_(mat, x2, y2, z2).m_6122_(COLOR_R, COLOR_G, COLOR_B, a).m_5601_(n.x(), n.y(), n.z()).m_5752_();
    }
}
