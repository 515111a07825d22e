/*
 * Checks the path from the whistle key to the server's answer. The client refuses spectators with
 * an action-bar message, refuses dying players silently, and shows the seconds left when a press
 * is on cooldown. The server answers each request it receives with the cooldown ticks left, tells
 * players within 350 blocks of an accepted whistle, and pairs the answer with the most recent
 * whistler in reach.
 */
package com.zenridor;

import static com.zenridor.Host.MC;
import static com.zenridor.Host.config;
import static com.zenridor.Host.cooldowns;
import static com.zenridor.Host.local;
import static com.zenridor.Host.message;
import static com.zenridor.Host.other;
import static com.zenridor.Host.press;
import static com.zenridor.Host.received;
import static com.zenridor.Host.ticks;
import static com.zenridor.Host.whistle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WhistleTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void spectatorIsToldInTheActionBarAndSendsNothing() {
        MC.player.spectator = true;
        press();
        assertEquals("Spectators cannot whistle", message());
        assertTrue(MC.player.lastMessageInActionBar);
        // No answer came back, so the press was never sent.
        assertTrue(local.received.isEmpty());
    }

    @Test
    void dyingPlayerSendsNothing() {
        // A dying player is refused without any message.
        MC.player.dying = true;
        press();
        assertNull(message());
        assertTrue(local.received.isEmpty());
    }

    @Test
    void pressOnCooldownShowsTheSecondsLeftRoundedUp() {
        press();
        ticks(15);
        press();
        // 500 - 16 = 484 ticks left, 24.2 seconds.
        assertEquals("You can whistle again in 25 s", message());
        // Only one cooldown answer arrived: the second press was stopped on the client and never
        // sent.
        assertEquals(List.of(500), cooldowns(local));
    }

    @Test
    void acceptedWhistleAnswersPlaysAndTellsEveryPlayerInRange() {
        // Edge is exactly 350 blocks away and is told; Beyond at 351 is not, so the range includes
        // its bound.
        ServerPlayer edge = MC.server.addPlayer("Edge", new Vec3(0, 64, 350));
        ServerPlayer beyond = MC.server.addPlayer("Beyond", new Vec3(0, 64, -351));
        press();
        assertEquals(List.of(500), cooldowns(local));
        SimpleSoundInstance sound = MC.getSoundManager().played.get(0);
        assertEquals("zenridor:whistle", sound.location.toString());
        // A volume of 128 / 16 = 8 gives 128 blocks of hearing, at the game's 16 blocks per unit
        // of volume.
        assertEquals(128 / 16f, sound.volume);
        for (ServerPlayer told : List.of(local, other, edge)) {
            ZenriDorWhistleS2CPacket packet = received(told, ZenriDorWhistleS2CPacket.class).get(0);
            assertEquals(local.getId(), packet.sourceId);
            // With the name option left at its default the name is sent empty; ClientViewTest
            // turns the option on to see 'Steve'.
            assertEquals("", packet.name);
        }
        assertTrue(beyond.received.isEmpty());
    }

    @Test
    void secondWhistleInsideTheCooldownSendsOnlyTheTicksLeft() {
        whistle(other);
        ticks(100);
        // This whistle comes 100 ticks into the 500-tick cooldown, so it is refused with 400 and
        // only the first whistle reaches local.
        whistle(other);
        assertEquals(List.of(500, 400), cooldowns(other));
        assertEquals(1, received(local, ZenriDorWhistleS2CPacket.class).size());
    }

    @Test
    void serverReplyOverridesTheLocalGuess() {
        // With a cooldown of 0 the server answers 0 each time, replacing the client's own guess,
        // so the second press is sent and shows no message.
        config("whistle.whistleCooldown", 0);
        press();
        press();
        assertEquals(List.of(0, 0), cooldowns(local));
        assertNull(message());
    }

    @Test
    void configuredCooldownInSecondsIsSentInTicks() {
        // 5 seconds at 20 ticks per second gives 100 ticks.
        config("whistle.whistleCooldown", 5);
        press();
        assertEquals(List.of(100), cooldowns(local));
    }

    @Test
    void mostRecentWhistlerInReachIsThePartner() {
        ServerPlayer west = MC.server.addPlayer("West", new Vec3(-50, 64, 0));
        ServerPlayer east = MC.server.addPlayer("East", new Vec3(50, 64, 0));
        // West whistles first and East 5 ticks later, both in reach, so the answer reveals only
        // East, the latest.
        whistle(west);
        ticks(5);
        whistle(east);
        ticks(5);
        press();
        assertEquals(List.of(east.getId()), received(local, ZenriDorChamsS2CPacket.class).stream().map(p -> p.targetId).toList());
        assertTrue(received(west, ZenriDorChamsS2CPacket.class).isEmpty());
    }
}
