// Stand-in for Forge's mod loading: constructs a mod, registers its event subscribers on their
// buses and fires its setup events, as the game does at start-up on a physical client.
package net.minecraftforge.fml;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static void load(Class<?> modClass) throws ReflectiveOperationException, IOException, URISyntaxException {
        String modId = modClass.getAnnotation(Mod.class).value();
        // Only works when the mod is a directory of classes, since its files are read under this
        // path, while Forge also loads mods from jars.
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Forge finds a mod by its metadata, and its resources by their pack description.
        if (!Files.readString(root.resolve("META-INF/mods.toml")).contains("modId=\"" + modId + "\"")
                || !JsonParser.parseString(Files.readString(root.resolve("pack.mcmeta"))).getAsJsonObject().has("pack")) {
            throw new IllegalStateException(modId + " is not declared in META-INF/mods.toml and pack.mcmeta");
        }
        ModLoadingContext.get().mods.add(modId);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        IEventBus modBus = context.getModEventBus();
        for (Class<?> type : classesBeside(root, modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Only these three setup events are posted, while Forge also fires others, such as
        // FMLCommonSetupEvent and FMLClientSetupEvent.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
        modBus.post(new RegisterShadersEvent());
    }

    /** Every class in the mod class's package and below, as Forge scans a mod's jar. */
    private static List<Class<?>> classesBeside(Path root, Class<?> modClass) throws IOException {
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            return files.filter(file -> file.toString().endsWith(".class")).<Class<?>>map(file -> {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    return Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }
}
