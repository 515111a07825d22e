/*
 * Unit checks with no session: marker and reveal alpha over their lifetimes, the tick on which a
 * wave ends, and that each server-to-client packet reads back exactly what it wrote, with no bytes
 * left over.
 */
package com.zenridor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenridor.client.ZenriDorCham;
import com.zenridor.client.ZenriDorMarker;
import com.zenridor.client.ZenriDorWave;
import com.zenridor.network.IZenriDorPacket;
import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RulesTest {
    private static final Vec3 ORIGIN = new Vec3(0, 0, 0);

    @Test
    void markerStaysOpaqueThenFadesToZero() {
        // Lifetime 100 with 60 ticks of full opacity leaves 40 ticks of fade: after 80 ticks alpha
        // is (100 - 80) / 40 = 0.5, and after 110 it is held at 0.
        ZenriDorMarker marker = new ZenriDorMarker(ORIGIN, "", 100, 60);
        for (int i = 0; i < 60; i++) marker.tick();
        assertEquals(1f, marker.alpha(0f));
        for (int i = 0; i < 20; i++) marker.tick();
        assertEquals(0.5f, marker.alpha(0f));
        for (int i = 0; i < 30; i++) marker.tick();
        assertEquals(0f, marker.alpha(0f));
        // When the lifetime equals the full-opacity time there is no fade window, so alpha is 0 at
        // the end even at partial tick 0.5.
        ZenriDorMarker noFade = new ZenriDorMarker(ORIGIN, "", 60, 60);
        for (int i = 0; i < 60; i++) noFade.tick();
        assertEquals(0f, noFade.alpha(0.5f));
    }

    @Test
    void revealStaysOpaqueThenFadesOverItsLastTicks() {
        // Duration 200 with a 40-tick fade: opaque through tick 160, then (200 - 180) / 40 = 0.5
        // at tick 180.
        ZenriDorCham cham = new ZenriDorCham(7, 200, 40);
        for (int i = 0; i < 160; i++) cham.tick();
        assertEquals(1f, cham.alpha(0f));
        for (int i = 0; i < 20; i++) cham.tick();
        assertEquals(0.5f, cham.alpha(0f));
        // A zero fade keeps alpha at 1 through the last tick and drops it to 0 once the partial
        // tick passes the end.
        ZenriDorCham noFade = new ZenriDorCham(7, 10, 0);
        for (int i = 0; i < 10; i++) noFade.tick();
        assertEquals(1f, noFade.alpha(0f));
        assertEquals(0f, noFade.alpha(0.5f));
    }

    @Test
    void waveEndsWhenItsWholeTickRadiusReachesRange() {
        // Speed 0.5 and range 10: after 19 ticks the radius is 9.5, still short, and tick 20
        // reaches 10 and ends the wave.
        ZenriDorWave wave = new ZenriDorWave(ORIGIN, 0.5, 10);
        for (int i = 0; i < 19; i++) wave.tick();
        assertFalse(wave.isFinished());
        wave.tick();
        assertTrue(wave.isFinished());
    }

    /**
     * Encodes into a buffer and decodes from the same bytes; zero readable bytes afterwards proves
     * the decoder consumed exactly what encode wrote.
     */
    private static <P extends IZenriDorPacket> P roundTrip(P packet, Function<FriendlyByteBuf, P> decoder) {
        ByteBuf bytes = Unpooled.buffer();
        packet.encode(new FriendlyByteBuf(bytes));
        P read = decoder.apply(new FriendlyByteBuf(bytes));
        assertEquals(0, bytes.readableBytes());
        return read;
    }

    @Test
    void packetsReadBackWhatTheyWrote() {
        // The values are picked to stress the encoding: a negative y, a coordinate of 3e7,
        // non-ASCII text, and a lifetime of 72000, which does not fit in a short.
        ZenriDorWhistleS2CPacket whistle = roundTrip(new ZenriDorWhistleS2CPacket(1.5, -64, 3e7, 300, "Zoë ♪",
                4.5, 350, 72000, 100, 128), ZenriDorWhistleS2CPacket::new);
        assertEquals(1.5, whistle.x);
        assertEquals(-64, whistle.y);
        assertEquals(3e7, whistle.z);
        assertEquals(300, whistle.sourceId);
        assertEquals("Zoë ♪", whistle.name);
        assertEquals(4.5, whistle.waveSpeed);
        assertEquals(350, whistle.waveRange);
        assertEquals(72000, whistle.markerLifetime);
        assertEquals(100, whistle.markerFullOpacity);
        assertEquals(128, whistle.soundRange);
        ZenriDorChamsS2CPacket chams = roundTrip(new ZenriDorChamsS2CPacket(5, 200, 40), ZenriDorChamsS2CPacket::new);
        assertEquals(5, chams.targetId);
        assertEquals(200, chams.durationTicks);
        assertEquals(40, chams.fadeTicks);
        assertEquals(72000, roundTrip(new ZenriDorCooldownS2CPacket(72000), ZenriDorCooldownS2CPacket::new).remainingTicks);
    }
}
