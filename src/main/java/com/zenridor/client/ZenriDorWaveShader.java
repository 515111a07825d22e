/*
 * Loads the wave shader when the mod bus fires shader registration and keeps the resulting
 * instance in a static field. The renderer fetches it through get().
 */
package com.zenridor.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Registers the wave shader on the mod event bus. */
@Mod.EventBusSubscriber(modid = "zenridor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZenriDorWaveShader {

    private static ShaderInstance instance;

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // The instance is only assigned in the callback once loading finishes. Until then get()
        // returns null.
        event.registerShader(
            new ShaderInstance(event.getResourceProvider(), "zenridor:whistle_wave", DefaultVertexFormat.f_85814_),
            result -> instance = result
        );
    }

    public static ShaderInstance get() {
        return instance;
    }
}
