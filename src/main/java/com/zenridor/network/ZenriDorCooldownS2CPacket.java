/*
 * Carries the whistler's remaining cooldown ticks from server to client. The buffer constructor
 * must read exactly what encode writes; RulesTest round-trips the packet to check this. handle
 * runs on the network thread.
 */
package com.zenridor.network;

import com.zenridor.client.ZenriDorClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** The server's answer to a whistle request: the ticks left on the whistler's cooldown. */
public class ZenriDorCooldownS2CPacket implements IZenriDorPacket {
    public final int remainingTicks;

    public ZenriDorCooldownS2CPacket(int remainingTicks) {
        this.remainingTicks = remainingTicks;
    }

    public ZenriDorCooldownS2CPacket(FriendlyByteBuf buf) {
        this.remainingTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.remainingTicks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // enqueueWork moves the call onto the main thread. DistExecutor runs the client handler
        // only on the client side, so a dedicated server never touches client classes.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ZenriDorClientHandler.handle(this)));
        c.setPacketHandled(true);
    }
}
