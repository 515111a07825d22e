// Stand-in for Minecraft's ServerPlayer. What the server sends to a player is kept on it; the local
// player's messages and sounds also reach this client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends LivingEntity {
    public final MinecraftServer f_8924_;
    private final GameProfile profile;
    /** Messages and sounds sent to this player, in order. */
    public final List<Object> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int id, Vec3 position) {
        super(id, profile.getId(), level, position);
        this.f_8924_ = server;
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /** Plays a sound to this player alone, where it stands. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Vec3 at = position();
        SimpleSoundInstance instance = new SimpleSoundInstance(sound.getLocation(), source, volume, pitch,
                RandomSource.create(), false, 0, SoundInstance.Attenuation.NONE, at.x, at.y, at.z, false);
        receive(instance, () -> Minecraft.getInstance().getSoundManager().play(instance));
    }

    /** Keeps what the server sent to this player; when it is the local player, its client also acts on it. */
    public void receive(Object sent, Runnable onThisClient) {
        received.add(sent);
        if (isLocal()) {
            onThisClient.run();
        }
    }

    /** Whether this is the player of the client running here. */
    public boolean isLocal() {
        LocalPlayer local = Minecraft.getInstance().player;
        return local != null && local.m_20148_().equals(m_20148_());
    }
}
