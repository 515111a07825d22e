// Stand-in for Minecraft's GameRenderer: the game's own shaders, the main camera, and a frame that
// posts each level stage, each other player and the GUI to the game bus. Nothing reaches a screen.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color", DefaultVertexFormat.POSITION_TEX_COLOR);
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color", DefaultVertexFormat.f_85815_);
    private static final ShaderInstance RENDERTYPE_LINES = new ShaderInstance("rendertype_lines", DefaultVertexFormat.f_166851_);
    private final Camera mainCamera = new Camera();
    private final PlayerRenderer playerRenderer = new PlayerRenderer();
    /** The last frame's GUI, with what was drawn on it. */
    public GuiGraphics gui;

    public static ShaderInstance getPositionTexColorShader() {
        return POSITION_TEX_COLOR;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_172757_() {
        return RENDERTYPE_LINES;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    /**
     * Host: renders one frame. The world pose turns camera-relative positions into view space
     * (looking down -Z); other players are the server's own, in one JVM.
     */
    public void render(float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        BufferUploader.DRAWN.clear();
        // The aspect is fixed at 854 by 480; Minecraft takes it from the window.
        RenderSystem.projectionMatrix = new Matrix4f().perspective((float) Math.toRadians(mc.options.fovDegrees), 854f / 480f, 0.05f, 1024f);
        Quaternionf view = new Quaternionf().rotationY((float) Math.PI).mul(mainCamera.rotation().conjugate());
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            PoseStack world = new PoseStack();
            world.mulPose(view);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, world, partialTick, mainCamera));
        }
        for (ServerPlayer other : mc.server.level.players) {
            if (!other.isLocal()) {
                PoseStack atPlayer = new PoseStack();
                atPlayer.mulPose(view);
                Vec3 at = other.position(), camera = mainCamera.getPosition();
                atPlayer.translate(at.x - camera.x, at.y - camera.y, at.z - camera.z);
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(other, playerRenderer, partialTick, atPlayer));
            }
        }
        // 427 by 240 is the 854 by 480 frame at GUI scale 2.
        gui = new GuiGraphics(427, 240);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui, partialTick));
    }
}
