/*
 * Handles a player's whistle on the server: a per-player cooldown gates it, then it plays a sound,
 * sends a whistle packet to players in range, and tries to pair it with a recent nearby whistle
 * from someone else. onWhistle is the entry point and calls findResponsePartner, then revealChams
 * for each side of a pair. Two static maps keyed by player UUID hold the shared state between
 * calls, and both are cleared when the server stops so a later server in the same process starts
 * empty.
 */
package com.zenridor.server;

import com.zenridor.ZenriDorConfig;
import com.zenridor.ZenriDorSounds;
import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorNetwork;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "zenridor")
public class ZenriDorServerHandler {

    /**
     * Time of each player's last accepted whistle, read only for the cooldown check.
     */
    private static final Map<UUID, Long> LAST_WHISTLE = new HashMap<>();
    /**
     * Unpaired whistles waiting for a response, at most one per player because a new entry
     * replaces the old one under the same UUID.
     */
    private static final Map<UUID, RecentWhistle> RECENT_WHISTLES = new HashMap<>();

    public static void onWhistle(ServerPlayer sender) {
        ServerLevel level = (ServerLevel) sender.m_9236_();
        long now = level.m_46467_();
        Long last = LAST_WHISTLE.get(sender.m_20148_());
        // Example: cooldown 100, last 1000, now 1040 gives remaining 60. A rejected whistle leaves
        // the stored time unchanged and never reaches pairing.
        if (last != null && (now - last) < ZenriDorConfig.cooldownTicks()) {
            int remaining = (int) (ZenriDorConfig.cooldownTicks() - (now - last));
            ZenriDorNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> sender),
                new ZenriDorCooldownS2CPacket(remaining)
            );
            return;
        }
        LAST_WHISTLE.put(sender.m_20148_(), now);
        ZenriDorNetwork.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> sender),
            new ZenriDorCooldownS2CPacket(ZenriDorConfig.cooldownTicks())
        );

        Vec3 origin = sender.m_20182_();
        // Example: a sound range of 48 gives volume 3.0.
        float soundVolume = (float) (ZenriDorConfig.soundRange() / 16.0D);
        sender.m_6330_(ZenriDorSounds.WHISTLE.get(), SoundSource.PLAYERS, soundVolume, 1.0F);

        ZenriDorWhistleS2CPacket packet = new ZenriDorWhistleS2CPacket(
            origin.f_82479_,
            origin.f_82480_,
            origin.f_82481_,
            sender.m_19879_(),
            ZenriDorConfig.showWhistlerName() ? sender.m_36316_().getName() : "",
            ZenriDorConfig.waveSpeed(),
            ZenriDorConfig.markerRange(),
            ZenriDorConfig.markerLifetimeTicks(),
            ZenriDorConfig.markerFullOpacityTicks(),
            ZenriDorConfig.soundRange()
        );
        // The larger of the two ranges is used so that every client that needs the marker or the
        // sound gets the packet. With marker 64 and sound 48 the limit is 64, compared against a
        // squared distance of 4096.
        double sendRange = Math.max(ZenriDorConfig.markerRange(), ZenriDorConfig.soundRange());
        double radiusSqr = sendRange * sendRange;
        for (ServerPlayer listener : level.m_6907_()) {
            if (listener.m_20275_(origin.f_82479_, origin.f_82480_, origin.f_82481_) <= radiusSqr) {
                ZenriDorNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> listener), packet);
            }
        }

        // Mutual reveal: pair with another player who whistled nearby within the response window.
        ServerPlayer partner = findResponsePartner(sender, origin, now);
        // Once a pair forms, the partner's entry is removed and the sender is not stored, so
        // neither whistle can pair again.
        if (partner != null) {
            revealChams(sender, partner);
            revealChams(partner, sender);
            RECENT_WHISTLES.remove(partner.m_20148_());
        } else {
            RECENT_WHISTLES.put(sender.m_20148_(), new RecentWhistle(sender.m_20148_(), origin, now));
        }
    }

    private static ServerPlayer findResponsePartner(ServerPlayer sender, Vec3 origin, long now) {
        double responseRadiusSqr = ZenriDorConfig.responseRadius() * ZenriDorConfig.responseRadius();
        RecentWhistle best = null;
        ServerPlayer partner = null;
        // Entries older than the response window are pruned during the scan, so the map only
        // shrinks when someone whistles.
        for (Iterator<Map.Entry<UUID, RecentWhistle>> iterator = RECENT_WHISTLES.entrySet().iterator(); iterator.hasNext(); ) {
            RecentWhistle candidate = iterator.next().getValue();
            if (now - candidate.time > ZenriDorConfig.responseWindowTicks()) {
                iterator.remove();
                continue;
            }
            if (candidate.id.equals(sender.m_20148_())) {
                continue;
            }
            // Only a candidate online in the sender's level can be paired, since chams target an
            // entity id that only means something within one level; one elsewhere never hides a
            // valid partner.
            ServerPlayer candidatePlayer = sender.f_8924_.m_6846_().m_11259_(candidate.id);
            if (candidatePlayer != null && candidatePlayer.m_9236_() == sender.m_9236_()
                    && candidate.pos.m_82557_(origin) <= responseRadiusSqr) {
                // Among valid candidates, the most recent whistle wins; ties keep the first one
                // seen.
                if (best == null || candidate.time > best.time) {
                    best = candidate;
                    partner = candidatePlayer;
                }
            }
        }
        return partner;
    }

    /**
     * Tells viewer's client to highlight target, using the target's entity id and the configured
     * duration and fade.
     */
    private static void revealChams(ServerPlayer viewer, ServerPlayer target) {
        ZenriDorChamsS2CPacket packet = new ZenriDorChamsS2CPacket(
            target.m_19879_(),
            ZenriDorConfig.chamsDurationTicks(),
            ZenriDorConfig.chamsFadeTicks()
        );
        ZenriDorNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), packet);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        LAST_WHISTLE.clear();
        RECENT_WHISTLES.clear();
    }

    /**
     * Snapshot of an unpaired whistle: who whistled, where, and at what tick.
     */
    private static final class RecentWhistle {
        private final UUID id;
        private final Vec3 pos;
        private final long time;

        private RecentWhistle(UUID id, Vec3 pos, long time) {
            this.id = id;
            this.pos = pos;
            this.time = time;
        }
    }
}
