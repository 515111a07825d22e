// Stand-in for Forge's RenderPlayerEvent; the pose stack stands at the player.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds a LivingEntity, not a Player, and has no buffer source, packed light or Pre event, all of
 * which Forge's has.
 */
public class RenderPlayerEvent {
    private final LivingEntity entity;
    private final PlayerRenderer renderer;
    private final float partialTick;
    private final PoseStack poseStack;

    public RenderPlayerEvent(LivingEntity entity, PlayerRenderer renderer, float partialTick, PoseStack poseStack) {
        this.entity = entity;
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public PlayerRenderer getRenderer() {
        return renderer;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class Post extends RenderPlayerEvent {
        public Post(LivingEntity entity, PlayerRenderer renderer, float partialTick, PoseStack poseStack) {
            super(entity, renderer, partialTick, poseStack);
        }
    }
}
