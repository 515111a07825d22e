// Stand-in for Minecraft's entity Pose.
package net.minecraft.world.entity;

/**
 * Only STANDING here; the game's Pose also has crouching, swimming, sleeping and others.
 */
public enum Pose {
    STANDING
}
