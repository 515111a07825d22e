// Stand-in for Minecraft's Camera: position, yaw and pitch set by the host (yaw 0 looks toward +Z,
// yaw 90 toward -X, a positive pitch looks down); the look, up and left vectors follow from them.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    /** Host: places and turns the camera. */
    public void setup(Vec3 position, float yaw, float pitch) {
        this.position = position;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0f);
    }

    public Vec3 getPosition() {
        return position;
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Vector3f getLookVector() {
        return new Vector3f(0, 0, 1).rotate(rotation);
    }

    public Vector3f getUpVector() {
        return new Vector3f(0, 1, 0).rotate(rotation);
    }

    public Vector3f getLeftVector() {
        return new Vector3f(1, 0, 0).rotate(rotation);
    }

    /** Turns the camera's +Z toward where it looks. */
    public Quaternionf rotation() {
        // A copy here; Minecraft returns its own quaternion, so changes to it would turn the
        // camera.
        return new Quaternionf(rotation);
    }
}
