/*
 * Checks what loading the mod registers: exactly two sound events, a channel whose four packets
 * take ids 0 to 3 in registration order, the common config, and the whistle key with its default
 * key and translated labels.
 */
package com.zenridor;

import static com.zenridor.Host.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.blaze3d.platform.InputConstants;
import com.zenridor.client.ZenriDorKeyMappings;
import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorNetwork;
import com.zenridor.network.ZenriDorWhistleC2SPacket;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void loadingRegistersSoundsChannelAndCommonConfig() {
        assertEquals(List.of(new ResourceLocation("zenridor", "whistle"), new ResourceLocation("zenridor", "whistle_other")),
                List.copyOf(ForgeRegistries.SOUND_EVENTS.keySet()));
        assertEquals(new ResourceLocation("zenridor", "whistle_other"), ZenriDorSounds.WHISTLE_OTHER.get().getLocation());
        assertEquals(new ResourceLocation("zenridor", "main"), ZenriDorNetwork.CHANNEL.name);
        // Ids and classes are compared in order, so registering the packets in a different order
        // changes their ids and fails here.
        assertEquals(List.of(0, 1, 2, 3), List.copyOf(ZenriDorNetwork.CHANNEL.ids.keySet()));
        assertEquals(List.of(ZenriDorWhistleC2SPacket.class, ZenriDorWhistleS2CPacket.class, ZenriDorChamsS2CPacket.class,
                ZenriDorCooldownS2CPacket.class), List.copyOf(ZenriDorNetwork.CHANNEL.ids.values()));
        // assertSame requires the very spec object to be registered, not an equal copy.
        assertSame(ZenriDorConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void whistleKeyIsListedInControlsWithJByDefault() {
        // The whistle key is the only mapping in the options list, which is how it appears in the
        // controls.
        assertEquals(List.of(ZenriDorKeyMappings.WHISTLE), MC.options.keyMappings);
        assertEquals(InputConstants.KEY_J, ZenriDorKeyMappings.WHISTLE.defaultKey);
        // Both the name key and the category key must translate to these exact texts.
        assertEquals("Whistle", Component.translatable(ZenriDorKeyMappings.WHISTLE.name).getString());
        assertEquals("ZenriDor", Component.translatable(ZenriDorKeyMappings.WHISTLE.category).getString());
    }
}
