/*
 * Server-to-client message carrying a target id, a duration and a fade length in ticks. These are
 * written as three varints and passed to the client handler.
 */
package com.zenridor.network;

import com.zenridor.client.ZenriDorClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ZenriDorChamsS2CPacket implements IZenriDorPacket {
    public final int targetId;
    public final int durationTicks;
    public final int fadeTicks;

    public ZenriDorChamsS2CPacket(int targetId, int durationTicks, int fadeTicks) {
        this.targetId = targetId; this.durationTicks = durationTicks; this.fadeTicks = fadeTicks;
    }

    /**
     * Fields must be read in the same order encode writes them, or every later value is misread.
     */
    public ZenriDorChamsS2CPacket(FriendlyByteBuf buf) {
        this.targetId = buf.m_130242_();
        this.durationTicks = buf.m_130242_();
        this.fadeTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.targetId); buf.m_130130_(this.durationTicks); buf.m_130130_(this.fadeTicks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Work is queued so it runs on the main thread rather than the network thread. The handler
        // call runs only on the client dist.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ZenriDorClientHandler.handleChams(this)));
        c.setPacketHandled(true);
    }
}
