/*
 * Creates the mod's single network channel and registers its four message types. register() must
 * run before CHANNEL is used, because the field stays null until then.
 */
package com.zenridor.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ZenriDorNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    public static void register() {
        // Both sides must report protocol "1" or the connection is refused.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("zenridor", "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );
        // Ids come from the order of registration, so both sides must register the same messages
        // in the same order. The buffer-taking constructors act as decoders.
        int id = 0;
        CHANNEL.registerMessage(id++, ZenriDorWhistleC2SPacket.class, ZenriDorWhistleC2SPacket::encode, ZenriDorWhistleC2SPacket::new, ZenriDorWhistleC2SPacket::handle);
        CHANNEL.registerMessage(id++, ZenriDorWhistleS2CPacket.class, ZenriDorWhistleS2CPacket::encode, ZenriDorWhistleS2CPacket::new, ZenriDorWhistleS2CPacket::handle);
        CHANNEL.registerMessage(id++, ZenriDorChamsS2CPacket.class, ZenriDorChamsS2CPacket::encode, ZenriDorChamsS2CPacket::new, ZenriDorChamsS2CPacket::handle);
        CHANNEL.registerMessage(id++, ZenriDorCooldownS2CPacket.class, ZenriDorCooldownS2CPacket::encode, ZenriDorCooldownS2CPacket::new, ZenriDorCooldownS2CPacket::handle);
    }
}
