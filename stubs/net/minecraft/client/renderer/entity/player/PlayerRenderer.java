// Stand-in for Minecraft's PlayerRenderer: only its model.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;

public class PlayerRenderer {
    private final HumanoidModel model = new HumanoidModel();

    public HumanoidModel m_7200_() {
        return model;
    }
}
