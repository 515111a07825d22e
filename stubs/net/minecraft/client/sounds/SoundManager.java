// Stand-in for Minecraft's SoundManager: looks each sound up in its namespace's sounds.json and
// reads the files it names, failing when either is missing; keeps what played. Nothing is heard.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        ResourceLocation id = sound.location;
        JsonObject event = ResourceProvider.CLASSPATH.json(new ResourceLocation(id.namespace(), "sounds.json")).getAsJsonObject(id.path());
        if (event == null) {
            // Throws here; Minecraft logs a warning and plays nothing.
            throw new IllegalStateException("Unknown sound " + id);
        }
        for (JsonElement name : event.getAsJsonArray("sounds")) {
            ResourceLocation file = ResourceLocation.parse(name.getAsString());
            ResourceProvider.CLASSPATH.read(new ResourceLocation(file.namespace(), "sounds/" + file.path() + ".ogg"));
        }
        played.add(sound);
    }
}
