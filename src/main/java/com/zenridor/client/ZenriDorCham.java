/*
 * Tracks one revealed entity by its numeric id, along with an age counted in ticks from zero. Its
 * opacity stays at 1 until the last fadeTicks of its lifetime, then falls linearly to 0.
 */
package com.zenridor.client;

import net.minecraft.util.Mth;

public class ZenriDorCham {
    private final int targetId;
    private final int lifetime;
    private final int fadeTicks;
    private int age;

    public ZenriDorCham(int targetId, int lifetime, int fadeTicks) {
        this.targetId = targetId;
        this.lifetime = lifetime;
        this.fadeTicks = fadeTicks;
    }

    public int targetId() {
        return targetId;
    }

    public void tick() {
        age++;
    }

    public boolean isExpired() {
        return age >= lifetime;
    }

    /**
     * Example: lifetime 200, fade 40, age 180, partialTick 0.5 gives remaining 19.5 and returns
     * 0.4875. A fade of zero or less skips the division and returns 0 once inside the fade zone.
     */
    public float alpha(float partialTick) {
        float elapsed = age + partialTick;
        float remaining = lifetime - elapsed;
        if (remaining >= fadeTicks) return 1.0f;
        if (fadeTicks <= 0) return 0.0f;
        return Mth.m_14036_(remaining / fadeTicks, 0.0f, 1.0f);
    }
}
