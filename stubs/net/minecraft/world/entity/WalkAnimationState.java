// Stand-in for Minecraft's WalkAnimationState: limb swing amount and position, set by the host.
package net.minecraft.world.entity;

public class WalkAnimationState {
    public float speed;
    public float position;

    /**
     * Ignores the partial tick; the game blends from the previous tick's speed.
     */
    public float m_267711_(float partialTick) {
        return speed;
    }

    public float m_267590_(float partialTick) {
        return position;
    }
}
