package com.zenridor.network;

import com.zenridor.server.ZenriDorServerHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The client's whistle request. It carries no fields: the server takes the whistler from the
 * connection and decides whether the whistle happens.
 */
public class ZenriDorWhistleC2SPacket implements IZenriDorPacket {

    public ZenriDorWhistleC2SPacket() {
    }

    /**
     * Nothing is written, so the decoder reads nothing and only builds an empty request.
     */
    public ZenriDorWhistleC2SPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Runs on the server thread. A null sender means no player connection, and the request is
        // dropped.
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            if (sender != null) {
                ZenriDorServerHandler.onWhistle(sender);
            }
        });
        c.setPacketHandled(true);
    }
}
