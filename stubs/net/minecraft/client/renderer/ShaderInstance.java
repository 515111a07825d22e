// Stand-in for Minecraft's ShaderInstance. A mod's shader reads shaders/core/<name>.json and the
// vertex and fragment programs it names, failing when any is missing; each uniform the JSON
// declares keeps the values set on it, and any other name gets a dummy.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.joml.Matrix4f;

public class ShaderInstance {
    public final String name;
    public final VertexFormat format;
    public final Map<String, Uniform> uniforms = new HashMap<>();
    /** Each declared sampler and the texture bound to it. */
    public final Map<String, Object> samplers = new HashMap<>();

    public ShaderInstance(ResourceProvider provider, String name, VertexFormat format) {
        this(name, format);
        ResourceLocation id = ResourceLocation.parse(name);
        JsonObject json = provider.json(new ResourceLocation(id.namespace(), "shaders/core/" + id.path() + ".json"));
        ResourceLocation vertex = ResourceLocation.parse(json.get("vertex").getAsString());
        ResourceLocation fragment = ResourceLocation.parse(json.get("fragment").getAsString());
        provider.read(new ResourceLocation(vertex.namespace(), "shaders/core/" + vertex.path() + ".vsh"));
        provider.read(new ResourceLocation(fragment.namespace(), "shaders/core/" + fragment.path() + ".fsh"));
        for (JsonElement uniform : json.getAsJsonArray("uniforms")) {
            uniforms.put(uniform.getAsJsonObject().get("name").getAsString(), new Uniform());
        }
        for (JsonElement sampler : json.getAsJsonArray("samplers")) {
            samplers.put(sampler.getAsJsonObject().get("name").getAsString(), "unbound");
        }
    }

    /** One of the game's own shaders. */
    ShaderInstance(String name, VertexFormat format) {
        this.name = name;
        this.format = format;
    }

    public void m_173350_(String sampler, Object texture) {
        // An undeclared sampler is ignored here; Minecraft's map takes any name.
        samplers.replace(sampler, texture);
    }

    public Uniform m_173356_(String name) {
        // An undeclared name gets a fresh dummy here; Minecraft returns null.
        return uniforms.getOrDefault(name, new Uniform());
    }

    public static class Uniform {
        public float[] values = new float[0];

        public void m_5679_(Matrix4f matrix) {
            values = matrix.get(new float[16]);
        }

        public void m_5889_(float x, float y, float z) {
            values = new float[] {x, y, z};
        }

        public void m_5985_(float value) {
            values = new float[] {value};
        }
    }
}
