// Stand-in for Minecraft's Vec3: x, y and z read the same under both spellings.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = this.f_82479_ = x;
        this.y = this.f_82480_ = y;
        this.z = this.f_82481_ = z;
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt(m_82557_(other));
    }

    /** Squared distance. */
    public double m_82557_(Vec3 other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
