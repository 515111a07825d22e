/*
 * Shared harness for the tests. The static block loads the mod once per JVM. start resets the
 * state a test can touch and builds a server holding Alex at the origin and Steve 40 blocks east,
 * with the camera at Alex's eyes. The helpers press the whistle key, tick the client, send a
 * whistle from any player's client, and read back the packets each player received.
 */
package com.zenridor;

import com.zenridor.client.ZenriDorKeyMappings;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorNetwork;
import com.zenridor.network.ZenriDorWhistleC2SPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded once into the stand-in host, and a fresh session for each test. */
final class Host {
    static final Minecraft MC = Minecraft.getInstance();
    /** The local player at the origin, and another player 40 blocks east. */
    static ServerPlayer local, other;

    static {
        try {
            ModLoader.load(ZenriDor.class);
        } catch (Exception e) {
            // A failed load becomes an initializer error, so the first use of Host reports its
            // cause.
            throw new ExceptionInInitializerError(e);
        }
    }

    static void start() {
        // Logs out only when a player is in, which clears the previous test's client state.
        if (MC.player != null) {
            MC.logOut();
        }
        // Stopping makes the server side forget cooldowns and pending whistles.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        // Clears any config value set by an earlier test.
        ZenriDorConfig.SPEC.values.values().forEach(value -> value.set(null));
        MC.options.hideGui = false;
        MC.getSoundManager().played.clear();
        MC.server = new MinecraftServer();
        local = MC.server.addPlayer("Alex", new Vec3(0, 64, 0));
        other = MC.server.addPlayer("Steve", new Vec3(40, 64, 0));
        MC.join(local);
        // The camera sits 1.62 above the local player, facing yaw 0.
        MC.gameRenderer.getMainCamera().setup(new Vec3(0, 65.62, 0), 0f, 0f);
    }

    /** The local player presses the whistle key; the client ticks. */
    static void press() {
        ZenriDorKeyMappings.WHISTLE.press();
        // The tick lets the client act on the press within this call.
        MC.tick();
    }

    /** The player's client asks the server to whistle. */
    static void whistle(ServerPlayer player) {
        // The packet is sent as that player's client, so the server takes that player as the
        // sender.
        ZenriDorNetwork.CHANNEL.sendFrom(player, new ZenriDorWhistleC2SPacket());
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            MC.tick();
        }
    }

    static <T> List<T> received(ServerPlayer player, Class<T> type) {
        return player.received.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Lists the remaining ticks in the order the cooldown answers reached the player.
     */
    static List<Integer> cooldowns(ServerPlayer player) {
        return received(player, ZenriDorCooldownS2CPacket.class).stream().map(packet -> packet.remainingTicks).toList();
    }

    static void config(String path, Object value) {
        ZenriDorConfig.SPEC.set(path, value);
    }

    static String message() {
        return MC.player.lastMessage == null ? null : MC.player.lastMessage.getString();
    }
}
