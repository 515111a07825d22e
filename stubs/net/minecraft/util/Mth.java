// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Interpolates between two angles in degrees the shorter way round. */
    public static float m_14189_(float t, float from, float to) {
        return from + t * (((to - from) % 360f + 540f) % 360f - 180f);
    }

    public static float m_14179_(float t, float from, float to) {
        return from + t * (to - from);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }
}
