// Stand-in for Minecraft's translatable Component: its text comes from each loaded mod's
// lang/en_us.json; a key found in none reads as itself, as in the game.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.fml.ModLoadingContext;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        for (String namespace : ModLoadingContext.get().mods) {
            JsonElement text = ResourceProvider.CLASSPATH.json(new ResourceLocation(namespace, "lang/en_us.json")).get(key);
            if (text != null) {
                return String.format(text.getAsString(), args);
            }
        }
        return key;
    }
}
