package com.zenridor;

import com.zenridor.network.ZenriDorNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZenriDor.MODID)
public class ZenriDor {
    public static final String MODID = "zenridor";

    /**
     * Registers the sound registry on the mod event bus, sets up networking, and adds the common
     * config whose values ZenriDorConfig reads.
     */
    public ZenriDor(FMLJavaModLoadingContext ctx) {
        IEventBus bus = ctx.getModEventBus();
        ZenriDorSounds.SOUNDS.register(bus);
        ZenriDorNetwork.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ZenriDorConfig.SPEC);
    }
}
