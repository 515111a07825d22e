// Example host: plays Forge and the game for one short session of the mod (one client with its
// integrated server and two players) and prints what the mod did after each step.
package example;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.zenridor.ZenriDor;
import com.zenridor.client.ZenriDorChamsManager;
import com.zenridor.client.ZenriDorKeyMappings;
import com.zenridor.client.ZenriDorMarkerManager;
import com.zenridor.client.ZenriDorWaveManager;
import com.zenridor.client.ZenriDorWaveShader;
import com.zenridor.network.ZenriDorChamsS2CPacket;
import com.zenridor.network.ZenriDorCooldownS2CPacket;
import com.zenridor.network.ZenriDorNetwork;
import com.zenridor.network.ZenriDorWhistleC2SPacket;
import com.zenridor.network.ZenriDorWhistleS2CPacket;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class ZenriDorExample {
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        ModLoader.load(ZenriDor.class);
        System.out.println("loaded: sounds " + ForgeRegistries.SOUND_EVENTS.keySet() + ", keys " + mc.options.keyMappings.size()
                + " (" + ZenriDorKeyMappings.WHISTLE.name + "), channel " + ZenriDorNetwork.CHANNEL.name + " with "
                + ZenriDorNetwork.CHANNEL.ids.size() + " messages, shader " + ZenriDorWaveShader.get().name);

        mc.server = new MinecraftServer();
        ServerPlayer alex = mc.server.addPlayer("Alex", new Vec3(0, 64, 0));
        ServerPlayer steve = mc.server.addPlayer("Steve", new Vec3(40, 64, 0));
        mc.join(alex);
        System.out.println("Alex joins; Steve stands 40 blocks east");

        ZenriDorNetwork.CHANNEL.sendFrom(steve, new ZenriDorWhistleC2SPacket());
        ZenriDorMarkerManager.markers().forEach(marker -> System.out.println("Steve whistles: Alex sees a marker at " + text(marker.origin())));
        mc.getSoundManager().played.forEach(sound -> System.out.println("  and hears " + sound.location + " from " + text(new Vec3(sound.x, sound.y, sound.z))));

        mc.server.level.players.forEach(player -> player.received.clear());
        ZenriDorKeyMappings.WHISTLE.press();
        mc.tick();
        System.out.println("Alex presses J: " + ZenriDorWaveManager.waves().size() + " wave, heard " + mc.getSoundManager().played.get(1).location);
        for (ServerPlayer player : mc.server.level.players) {
            for (Object message : player.received) {
                if (message instanceof ZenriDorCooldownS2CPacket cooldown) {
                    System.out.println("  server to " + player.m_36316_().getName() + ": cooldown " + cooldown.remainingTicks + " ticks");
                } else if (message instanceof ZenriDorWhistleS2CPacket whistle && whistle.sourceId == alex.getId()) {
                    System.out.println("  server to " + player.m_36316_().getName() + ": Alex whistled at " + text(new Vec3(whistle.x, whistle.y, whistle.z)));
                } else if (message instanceof ZenriDorChamsS2CPacket chams) {
                    System.out.println("  server to " + player.m_36316_().getName() + ": reveal entity " + chams.targetId + " for " + chams.durationTicks + " ticks");
                }
            }
        }
        System.out.println("  Alex's client reveals entities " + ZenriDorChamsManager.chams().stream().map(cham -> cham.targetId()).toList());

        mc.gameRenderer.getMainCamera().setup(new Vec3(0, 65.62, 0), 90f, 0f);
        mc.gameRenderer.render(0.5f);
        Map<String, Integer> drawn = new LinkedHashMap<>();
        BufferUploader.DRAWN.forEach(draw -> drawn.merge(draw.shader().name + (draw.shader().format.name().contains("tex") ? " " + draw.texture() : "")
                + " " + draw.buffer().mode(), draw.buffer().vertices().size(), Integer::sum));
        System.out.println("one frame, facing west (away from Steve): vertices drawn by shader " + drawn);
        mc.gameRenderer.gui.blits.forEach(blit -> System.out.printf("  gui: %s at (%.0f, %.0f)%n", blit.texture(), blit.x(), blit.y()));
        mc.gameRenderer.gui.strings.forEach(string -> System.out.println("  gui: \"" + string.text() + "\" at (" + string.x() + ", " + string.y() + ")"));

        ZenriDorKeyMappings.WHISTLE.press();
        mc.tick();
        System.out.println("Alex presses J again: \"" + mc.player.lastMessage.getString() + "\"");

        for (int tick = 3; !(ZenriDorWaveManager.waves().isEmpty() && ZenriDorMarkerManager.markers().isEmpty() && ZenriDorChamsManager.chams().isEmpty()); tick++) {
            int waves = ZenriDorWaveManager.waves().size(), markers = ZenriDorMarkerManager.markers().size(), chams = ZenriDorChamsManager.chams().size();
            mc.tick();
            if (waves > ZenriDorWaveManager.waves().size()) System.out.println("tick " + tick + ": the wave ends");
            if (markers > ZenriDorMarkerManager.markers().size()) System.out.println("tick " + tick + ": the marker expires");
            if (chams > ZenriDorChamsManager.chams().size()) System.out.println("tick " + tick + ": the reveal expires");
        }
    }

    private static String text(Vec3 at) {
        return String.format("(%.0f, %.0f, %.0f)", at.x, at.y, at.z);
    }
}
