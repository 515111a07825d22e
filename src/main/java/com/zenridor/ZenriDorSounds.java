/*
 * Creates a deferred registry of sound events for the mod id and queues two whistle sounds on it.
 * Each sound's id matches its registry name. The RegistryObjects only resolve after SOUNDS has
 * been registered on the mod event bus, which the mod constructor does.
 */
package com.zenridor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZenriDorSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ZenriDor.MODID);

    public static final RegistryObject<SoundEvent> WHISTLE = SOUNDS.register("whistle",
            () -> SoundEvent.m_262824_(new ResourceLocation(ZenriDor.MODID, "whistle")));

    public static final RegistryObject<SoundEvent> WHISTLE_OTHER = SOUNDS.register("whistle_other",
            () -> SoundEvent.m_262824_(new ResourceLocation(ZenriDor.MODID, "whistle_other")));
}
