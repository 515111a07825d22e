package com.zenridor.client;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Single ZenriDor player marker. It is rendered IN THE WORLD as a billboard quad
 * that faces the player's camera (similar to a particle) at the whistler's
 * location. Markers have a lifetime and fade out towards its end.
 */
public class ZenriDorMarker {

    private final Vec3 origin;
    private final String name;
    private final int lifetimeTicks;
    private final int fullOpacityTicks;
    private int age;

    public ZenriDorMarker(Vec3 origin, String name, int lifetimeTicks, int fullOpacityTicks) {
        this.origin = origin;
        this.name = name;
        this.lifetimeTicks = lifetimeTicks;
        this.fullOpacityTicks = fullOpacityTicks;
        this.age = 0;
    }

    public Vec3 origin() { return origin; }

    public String name() { return name; }

    public void tick() { age++; }

    /**
     * With lifetimeTicks of 0 or less the marker expires on its first tick.
     */
    public boolean isExpired() { return age >= lifetimeTicks; }

    /**
     * Marker alpha for a given partial tick, between 0 and 1: fully opaque on
     * spawn until the full-opacity ticks have passed, then fading linearly to 0
     * over the remaining lifetime.
     */
    public float alpha(float partialTick) {
        float t = age + partialTick;
        // partialTick makes the fade smooth between ticks; t runs from age to age+1.
        if (t <= fullOpacityTicks) {
            return 1f;
        }
        int fadeTicks = lifetimeTicks - fullOpacityTicks;
        // When full opacity covers the whole lifetime there is no fade span; return 0 rather than
        // divide by zero.
        if (fadeTicks <= 0) {
            return 0f;
        }
        // Example: lifetime 100, full 60, t 80 gives 1 - 20/40 = 0.5.
        float a = 1f - ((t - fullOpacityTicks) / fadeTicks);
        return Mth.clamp(a, 0f, 1f);
    }
}
