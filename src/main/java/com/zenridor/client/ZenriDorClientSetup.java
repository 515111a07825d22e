package com.zenridor.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only mod-bus subscriber. Registers the whistle keybind with Forge so it
 * appears in the controls menu. Keybinds must be registered on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "zenridor", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ZenriDorClientSetup {

    /**
     * Runs on the mod bus; without this registration the mapping never appears in Controls and
     * consumeClick never fires.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ZenriDorKeyMappings.WHISTLE);
    }
}
