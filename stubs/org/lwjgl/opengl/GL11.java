// Stand-in for LWJGL's GL11 (the renderer): keeps which capabilities are enabled. Nothing is drawn.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike LWJGL, enabling only records capabilities; glPolygonOffset and glHint do nothing.
 */
public class GL11 {
    public static final int GL_LINE_SMOOTH = 0x0B20;
    public static final int GL_LINE_SMOOTH_HINT = 0x0C52;
    public static final int GL_NICEST = 0x1102;
    public static final int GL_POLYGON_OFFSET_FILL = 0x8037;

    public static final Set<Integer> ENABLED = new HashSet<>();

    public static void glEnable(int capability) {
        ENABLED.add(capability);
    }

    public static void glDisable(int capability) {
        ENABLED.remove(capability);
    }

    public static void glPolygonOffset(float factor, float units) {
    }

    public static void glHint(int target, int mode) {
    }
}
