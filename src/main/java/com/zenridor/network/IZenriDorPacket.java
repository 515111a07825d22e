/*
 * Shared packet contract: encode writes the fields to a buffer, and handle acts on them when the
 * packet arrives.
 */
package com.zenridor.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface IZenriDorPacket {
    void encode(FriendlyByteBuf buf);
    void handle(Supplier<NetworkEvent.Context> ctx);
}
