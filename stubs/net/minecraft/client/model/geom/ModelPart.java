// Stand-in for Minecraft's ModelPart: a pivot and its boxes, kept in its only List field.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

public class ModelPart {
    private final float x, y, z;
    private final List<Cube> cubes;

    /** A part pivoting at x, y, z with one box from min, of the given size. */
    public ModelPart(float x, float y, float z, float minX, float minY, float minZ, float width, float height, float depth) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.cubes = List.of(new Cube(minX, minY, minZ, minX + width, minY + height, minZ + depth));
    }

    /** Moves the pose to the part's pivot. */
    public void m_104299_(PoseStack poseStack) {
        // Translation only; Minecraft also applies the part's rotation and scale here.
        poseStack.translate(x / 16f, y / 16f, z / 16f);
    }

    /** A box's two corners, in model pixels. */
    public static class Cube {
        public final float f_104335_, f_104336_, f_104337_, f_104338_, f_104339_, f_104340_;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            f_104335_ = minX;
            f_104336_ = minY;
            f_104337_ = minZ;
            f_104338_ = maxX;
            f_104339_ = maxY;
            f_104340_ = maxZ;
        }
    }
}
