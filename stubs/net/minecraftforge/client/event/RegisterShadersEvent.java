// Stand-in for Forge's RegisterShadersEvent: shaders load from the classpath's assets.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;

public class RegisterShadersEvent {
    public ResourceProvider getResourceProvider() {
        return ResourceProvider.CLASSPATH;
    }

    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        onLoaded.accept(shader);
    }
}
