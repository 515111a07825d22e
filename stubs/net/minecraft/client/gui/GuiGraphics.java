// Stand-in for Minecraft's GuiGraphics: keeps each blit (its top-left corner through the pose) and
// each string drawn. A blitted texture must exist.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.joml.Vector3f;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private float alpha = 1f;
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    /**
     * Only alpha is kept; the red, green and blue tints are ignored.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        this.alpha = alpha;
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // A missing texture throws here, while Minecraft draws its missing-texture placeholder.
        ResourceProvider.CLASSPATH.read(texture);
        Vector3f at = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        blits.add(new Blit(texture, at.x, at.y, width, height, alpha));
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        // The x given is stored unchanged, without Minecraft's shift left by half the text width.
        strings.add(new Text(text, x, y, color));
    }

    public record Blit(ResourceLocation texture, float x, float y, int width, int height, float alpha) {
    }

    public record Text(String text, int x, int y, int color) {
    }
}
