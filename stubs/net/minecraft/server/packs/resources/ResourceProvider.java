// Stand-in for Minecraft's ResourceProvider: reads assets/<namespace>/<path> from the classpath and
// fails when it is missing.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class ResourceProvider {
    public static final ResourceProvider CLASSPATH = new ResourceProvider();

    /**
     * Reads from the classpath only, with no resource packs; a missing resource throws
     * IllegalStateException, where Minecraft's open throws FileNotFoundException.
     */
    public InputStream open(ResourceLocation location) {
        InputStream in = ResourceProvider.class.getClassLoader()
                .getResourceAsStream("assets/" + location.namespace() + "/" + location.path());
        if (in == null) {
            throw new IllegalStateException("Missing resource " + location);
        }
        return in;
    }

    public JsonObject json(ResourceLocation location) {
        try (Reader reader = new InputStreamReader(open(location), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the whole resource, failing when it is missing. */
    public byte[] read(ResourceLocation location) {
        try (InputStream in = open(location)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
