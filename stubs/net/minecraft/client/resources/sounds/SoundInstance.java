// Stand-in for Minecraft's SoundInstance: only how a sound fades with distance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
