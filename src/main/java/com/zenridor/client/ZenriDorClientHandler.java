package com.zenridor.client;

import com.zenridor.ZenriDorSounds;
import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side packet handler. Applies server results (waves, player markers,
 * cooldowns) on the physical client. Only loaded on {@link net.minecraftforge.api.distmarker.Dist#CLIENT}.
 */
public class ZenriDorClientHandler {

    /**
     * Apply a server reply: either the sender's own {@link ZenriDorWave} or, for
     * other players, a {@link ZenriDorMarker} and the whistle sound when in range.
     */
    public static void handle(ZenriDorWhistleS2CPacket packet) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        Vec3 origin = new Vec3(packet.x, packet.y, packet.z);

        // The sender gets the wave only, never its own marker or sound.
        if (mc.player.getId() == packet.sourceId) {
            // The whistle is ours: start our own visual wave.
            ZenriDorWaveManager.add(new ZenriDorWave(
                    origin,
                    packet.waveSpeed,
                    packet.waveRange));
            return;
        }
        // Someone else whistled: show a marker if within the wave range.
        double dist = mc.player.position().distanceTo(origin);
        // Marker and sound use separate ranges, so a far player may hear a whistle without a
        // marker or see a marker in silence.
        if (dist <= packet.waveRange) {
            ZenriDorMarkerManager.add(new ZenriDorMarker(
                    origin, packet.name, packet.markerLifetime, packet.markerFullOpacity));
        }
        // Play the whistle sound if within the sound range.
        if (dist <= packet.soundRange) {
            playWhistle(mc, origin, packet.soundRange);
        }
    }

    private static void playWhistle(Minecraft mc, Vec3 origin, double range) {
        ResourceLocation sound = ZenriDorSounds.WHISTLE_OTHER.get().getLocation();
        RandomSource random = RandomSource.create();
        // Sound volume scales with range: LINEAR attenuation reaches roughly 16 blocks per unit of
        // volume, so range 64 gives volume 4.
        float volume = (float) (range / 16.0);
        mc.getSoundManager().play(new SimpleSoundInstance(
                sound,
                SoundSource.PLAYERS,
                volume,
                1.0f, random, false, 0,
                SoundInstance.Attenuation.LINEAR, origin.x, origin.y, origin.z, false));
    }

    public static void handleChams(ZenriDorChamsS2CPacket packet) {
        Minecraft mc = Minecraft.getInstance();
        // Chams received while no world is loaded are dropped.
        if (mc.level == null) return;
        ZenriDorChamsManager.add(new ZenriDorCham(packet.targetId, packet.durationTicks, packet.fadeTicks));
    }

    public static void handle(ZenriDorCooldownS2CPacket packet) {
        // Overrides the local 10-tick prediction with the server's remaining ticks.
        ZenriDorClientEvents.setCooldown(packet.remainingTicks);
    }
}
