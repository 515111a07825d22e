// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs, one box each, in the player
// model's sizes (model pixels, 16 a block). Posing keeps the rest pose.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel {
    /** Head, body, right arm, left arm, right leg, left leg. */
    public final ModelPart f_102808_ = new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8);
    public final ModelPart f_102810_ = new ModelPart(0, 0, 0, -4, 0, -2, 8, 12, 4);
    public final ModelPart f_102811_ = new ModelPart(-5, 2, 0, -3, -2, -2, 4, 12, 4);
    public final ModelPart f_102812_ = new ModelPart(5, 2, 0, -1, -2, -2, 4, 12, 4);
    public final ModelPart f_102813_ = new ModelPart(-1.9f, 12, 0, -2, 0, -2, 4, 12, 4);
    public final ModelPart f_102814_ = new ModelPart(1.9f, 12, 0, -2, 0, -2, 4, 12, 4);
    public boolean f_102610_, f_102609_, f_102817_;
    /** Attack swing. */
    public float f_102608_;

    public void m_6839_(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    public void m_6973_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
    }
}
