// Stand-in for Minecraft's EntityRenderDispatcher: only the camera's orientation, for billboards.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Quaternionf cameraOrientation() {
        return Minecraft.getInstance().gameRenderer.getMainCamera().rotation();
    }
}
