/*
 * Checks how long client effects last and what clears them. Before each test 'other' whistles and
 * the local player answers in reach, so every test starts with one wave, one marker and one
 * reveal. The tests then tick, log out, clone the player or post server stopping, and compare list
 * sizes or packets received.
 */
package com.zenridor;

import static com.zenridor.Host.MC;
import static com.zenridor.Host.cooldowns;
import static com.zenridor.Host.local;
import static com.zenridor.Host.message;
import static com.zenridor.Host.other;
import static com.zenridor.Host.press;
import static com.zenridor.Host.received;
import static com.zenridor.Host.whistle;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenridor.client.ZenriDorChamsManager;
import com.zenridor.client.ZenriDorMarkerManager;
import com.zenridor.client.ZenriDorWaveManager;
import com.zenridor.network.ZenriDorChamsS2CPacket;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LifecycleTest {
    @BeforeEach
    void start() {
        Host.start();
        whistle(other);
        press();
    }

    /**
     * Sizes are returned in a fixed order: waves, markers, reveals.
     */
    private static int[] sizes() {
        return new int[] {ZenriDorWaveManager.waves().size(), ZenriDorMarkerManager.markers().size(), ZenriDorChamsManager.chams().size()};
    }

    @Test
    void ticksEndTheWaveRevealAndMarkerAtTheirLifetimes() {
        int[] ends = new int[3];
        // Counting starts at tick 2 because the press in setup already ran tick 1.
        for (int tick = 2; tick <= 300; tick++) {
            MC.tick();
            int[] sizes = sizes();
            for (int i = 0; i < 3; i++) {
                // Only the first tick at which each list is empty is recorded.
                if (sizes[i] == 0 && ends[i] == 0) {
                    ends[i] = tick;
                }
            }
        }
        // 350 blocks at 4.5 a tick; 10 s reveal; 15 s marker.
        assertArrayEquals(new int[] {78, 300, 200}, ends);
    }

    @Test
    void loggingOutClearsClientState() {
        MC.logOut();
        assertArrayEquals(new int[] {0, 0, 0}, sizes());
        // The client has forgotten its cooldown, so the press is sent with no message, and the
        // server, still holding the cooldown, answers a second time.
        MC.join(local);
        press();
        assertNull(message());
        assertEquals(2, cooldowns(local).size());
    }

    @Test
    void cloneClearsOnlyOnADimensionChange() {
        LocalPlayer player = MC.player;
        // Cloning into the same dimension keeps all effects; cloning into the nether clears them.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(player,
                new LocalPlayer(player.getId(), player.m_20148_(), new Level("minecraft:overworld"), player.position())));
        assertArrayEquals(new int[] {1, 1, 1}, sizes());
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(player,
                new LocalPlayer(player.getId(), player.m_20148_(), new Level("minecraft:the_nether"), player.position())));
        assertArrayEquals(new int[] {0, 0, 0}, sizes());
    }

    @Test
    void serverStoppingForgetsCooldownsAndPendingWhistles() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        // Local was on cooldown from setup, but after the stop it is accepted and gets a fresh
        // 500.
        whistle(local);
        // This stop drops local's pending whistle, so other's whistle next pairs with no one and
        // other keeps only its single reveal from setup.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        whistle(other);
        assertEquals(List.of(500, 500), cooldowns(local));
        assertEquals(List.of(500, 500), cooldowns(other));
        assertEquals(1, received(other, ZenriDorChamsS2CPacket.class).size());
    }
}
