// Stand-in for Blaze3D's PoseStack: a stack of position and normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void pushPose() {
        Pose top = last();
        poses.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void m_85836_() {
        pushPose();
    }

    public void popPose() {
        poses.removeLast();
    }

    public void m_85849_() {
        popPose();
    }

    public void translate(double x, double y, double z) {
        last().pose.translate((float) x, (float) y, (float) z);
    }

    public void m_85837_(double x, double y, double z) {
        translate(x, y, z);
    }

    /**
     * For unequal factors Minecraft scales the normal matrix by the normalised inverse factors;
     * this stub scales it only by their signs, so the normals it gives differ.
     */
    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        last().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    public void m_85841_(float x, float y, float z) {
        scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose.rotate(rotation);
        last().normal.rotate(rotation);
    }

    public void m_252781_(Quaternionf rotation) {
        mulPose(rotation);
    }

    public Pose last() {
        return poses.getLast();
    }

    public Pose m_85850_() {
        return last();
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
