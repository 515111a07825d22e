// Stand-in for Mojang's math Axis: rotations about the positive X, Y and Z axes.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Only the positive axes exist here, whereas Minecraft's Axis also offers XN, YN and ZN.
 */
public class Axis {
    public static final Axis XP = new Axis(new Vector3f(1, 0, 0));
    public static final Axis YP = new Axis(new Vector3f(0, 1, 0));
    public static final Axis ZP = new Axis(new Vector3f(0, 0, 1));
    public static final Axis f_252529_ = XP;
    public static final Axis f_252436_ = YP;
    public static final Axis f_252403_ = ZP;
    private final Vector3f axis;

    private Axis(Vector3f axis) {
        this.axis = axis;
    }

    public Quaternionf rotationDegrees(float degrees) {
        return new Quaternionf().rotationAxis((float) Math.toRadians(degrees), axis);
    }

    public Quaternionf m_252977_(float degrees) {
        return rotationDegrees(degrees);
    }
}
