package com.zenridor.client;

import net.minecraft.world.phys.Vec3;

/** Data holder + timer for a single expanding wave on the client. */
public class ZenriDorWave {

    private final Vec3 origin;
    private final double speed;
    private final double range;
    private int age;

    public ZenriDorWave(Vec3 origin, double speed, double range) {
        this.origin = origin;
        this.speed = speed;
        this.range = range;
        this.age = 0;
    }

    public Vec3 origin() { return origin; }

    public double range() { return range; }

    public void tick() {
        age++;
    }

    /** Radius this wave occupies, using the partial-tick for smooth motion. */
    public double radius(float partialTick) {
        return (age + partialTick) * speed;
    }

    /**
     * Finishes once the whole-tick radius reaches range, ignoring the partial tick. For example,
     * speed 0.5 and range 10 end after 20 ticks.
     */
    public boolean isFinished() {
        return age * speed >= range;
    }
}
