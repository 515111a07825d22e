// Stand-in for Minecraft's client: one client with its integrated server, driven by the host.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Null outside a world. */
    public Level level;
    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    /** The integrated server, once the host has started one. */
    public MinecraftServer server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /** Host: this client joins the server as the given player, in a level of the same dimension and time. */
    public void join(ServerPlayer serverPlayer) {
        level = new Level(serverPlayer.level().dimension());
        level.gameTime = serverPlayer.level().getGameTime();
        player = new LocalPlayer(serverPlayer.getId(), serverPlayer.m_20148_(), level, serverPlayer.position());
    }

    /** Host: one game tick of the server's level and of this client. */
    public void tick() {
        server.level.gameTime++;
        if (level != null) {
            level.gameTime++;
        }
        // Start and end run back to back with no client work between them, unlike Minecraft's
        // tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: this client leaves its world. */
    public void logOut() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        level = null;
        player = null;
    }
}
