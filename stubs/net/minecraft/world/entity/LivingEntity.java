// Stand-in for Minecraft's LivingEntity (with what the mod reads of Entity): id, UUID, level,
// position, rotations and the state flags, all set by the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final int id;
    private final UUID uuid;
    private final Level level;
    private Vec3 position;
    /** Previous and current body yaw, previous and current head yaw, previous pitch. */
    public float f_20884_, f_20883_, f_20886_, f_20885_, f_19860_;
    public float pitch;
    /** Age in ticks. */
    public int f_19797_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public boolean dying, baby, passenger, crouching, sleeping, swimming, fallFlying, inWater;
    public float swimAmount;
    public int fallFlyingTicks;
    public Direction bedDirection;

    public LivingEntity(int id, UUID uuid, Level level, Vec3 position) {
        this.id = id;
        this.uuid = uuid;
        this.level = level;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    /** Squared distance to the point. */
    public double m_20275_(double x, double y, double z) {
        return position.m_82557_(new Vec3(x, y, z));
    }

    public boolean isDeadOrDying() {
        return dying;
    }

    public float m_146909_() {
        return pitch;
    }

    public boolean m_6162_() {
        return baby;
    }

    public boolean m_20159_() {
        return passenger;
    }

    public boolean m_6047_() {
        return crouching;
    }

    public boolean m_5803_() {
        return sleeping;
    }

    public boolean m_6067_() {
        return swimming;
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public int m_21256_() {
        return fallFlyingTicks;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public Direction m_21259_() {
        return bedDirection;
    }

    /** Eye height; the host's players stand 1.8 blocks tall. */
    public float m_20236_(Pose pose) {
        return 1.62f;
    }

    /**
     * Ignores the partial tick; the game blends from the previous tick's amount.
     */
    public float m_20998_(float partialTick) {
        return swimAmount;
    }
}
