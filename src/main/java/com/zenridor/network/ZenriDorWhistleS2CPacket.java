/*
 * Server-to-client whistle message. It carries the source position, the source entity id, a name,
 * the wave speed and range, marker lifetime and full-opacity ticks, and a sound range. These are
 * passed to the client handler on the main thread.
 */
package com.zenridor.network;

import com.zenridor.client.ZenriDorClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ZenriDorWhistleS2CPacket implements IZenriDorPacket {
    /**
     * The position is sent as full doubles, while the integer fields are sent as varints.
     */
    public final double x, y, z;
    public final int sourceId;
    public final String name;
    public final double waveSpeed;
    public final double waveRange;
    public final int markerLifetime;
    public final int markerFullOpacity;
    public final double soundRange;

    public ZenriDorWhistleS2CPacket(double x, double y, double z, int sourceId, String name,
                                     double waveSpeed, double waveRange, int markerLifetime,
                                     int markerFullOpacity, double soundRange) {
        this.x = x; this.y = y; this.z = z; this.sourceId = sourceId;
        this.name = name; this.waveSpeed = waveSpeed; this.waveRange = waveRange;
        this.markerLifetime = markerLifetime; this.markerFullOpacity = markerFullOpacity;
        this.soundRange = soundRange;
    }

    /**
     * Reading follows the exact field order of encode: position, source id, name, wave speed and
     * range, marker timings, then sound range. Any change to one side must be made to the other as
     * well.
     */
    public ZenriDorWhistleS2CPacket(FriendlyByteBuf buf) {
        this.x = buf.readDouble(); this.y = buf.readDouble(); this.z = buf.readDouble();
        this.sourceId = buf.m_130242_(); this.name = buf.m_130277_();
        this.waveSpeed = buf.readDouble(); this.waveRange = buf.readDouble();
        this.markerLifetime = buf.m_130242_(); this.markerFullOpacity = buf.m_130242_();
        this.soundRange = buf.readDouble();
    }

    /**
     * Every field is written, so adding a field means updating both this method and the buffer
     * constructor in the same position.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(this.x); buf.writeDouble(this.y); buf.writeDouble(this.z);
        buf.m_130130_(this.sourceId); buf.m_130070_(this.name);
        buf.writeDouble(this.waveSpeed); buf.writeDouble(this.waveRange);
        buf.m_130130_(this.markerLifetime); buf.m_130130_(this.markerFullOpacity);
        buf.writeDouble(this.soundRange);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The client handler runs later on the main thread. The packet is marked handled at once
        // so it is not treated as unprocessed.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ZenriDorClientHandler.handle(this)));
        c.setPacketHandled(true);
    }
}
