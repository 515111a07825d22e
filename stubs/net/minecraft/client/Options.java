// Stand-in for Minecraft's Options: the settings the mod reads, and the key mappings of the controls screen.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class Options {
    public boolean hideGui;
    public int fovDegrees = 70;
    public int renderDistance = 12;
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public Supplier<Integer> fov() {
        return () -> fovDegrees;
    }

    public int getEffectiveRenderDistance() {
        return renderDistance;
    }
}
