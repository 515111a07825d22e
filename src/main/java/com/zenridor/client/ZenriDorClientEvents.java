package com.zenridor.client;

import com.zenridor.network.ZenriDorNetwork;
import com.zenridor.network.ZenriDorWhistleC2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event handler. Drives the whistle keybind (on the client tick),
 * renders the expanding whistle wave and markers (in the world) and resets client
 * state on events such as logging out or switching dimensions. Runs only on
 * the physical client so the dedicated server never tries to load client classes.
 */
@Mod.EventBusSubscriber(modid = "zenridor", value = Dist.CLIENT)
public class ZenriDorClientEvents {

    /** The tick (game time) until which the whistle is on cooldown. Used to block early
     *  presses locally and to show the remaining seconds. The server remains authoritative
     *  for the actual cooldown logic. */
    private static long cooldownEndTick = 0L;

    /**
     * Handlers run only on the physical client; the whole class is skipped on a dedicated server,
     * so these may touch Minecraft freely.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // END phase so the world has already been updated for the tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // Between worlds (menus, loading) there is no level or player; ticking managers or reading
        // game time would fail.
        if (mc.level == null || mc.player == null) {
            return;
        }

        // Consume any new keybind presses.
        while (ZenriDorKeyMappings.WHISTLE.consumeClick()) {
            // Each queued press gets its own attempt, but after the first one sets cooldownEndTick
            // the rest only show the cooldown message.
            tryWhistle(mc);
        }

        // Expire wave visuals each tick.
        ZenriDorWaveManager.tick();
        // Advance marker lifetimes and expire them after the configured duration.
        ZenriDorMarkerManager.tick();
        // Advance chams fade timers and drop finished overlays.
        ZenriDorChamsManager.tick();
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Render the wave ring in the world.
        ZenriDorWaveRenderer.render(event);
        // Render player markers in the world.
        ZenriDorMarkerRenderer.render(event);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Render the on-screen arrow indicators for off-screen players with an active marker.
        ZenriDorScreenIndicatorRenderer.render(event);
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // Draw the chams overlay on players that have an active, still visible cham.
        LivingEntity target = event.getEntity();
        // Looked up by entity id, so a cham follows the entity only while that id is reused for it
        // on this client.
        ZenriDorCham cham = ZenriDorChamsManager.find(target.getId());
        if (cham == null) {
            return;
        }
        float alpha = cham.alpha(event.getPartialTick());
        // A cham past its fade still exists until the next tick drops it; skip drawing it in that
        // frame.
        if (alpha <= 0f) {
            return;
        }
        ZenriDorChamsRenderer.render(event, target, alpha);
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clear per-session client state so a rejoin doesn't carry wave/marker leftovers.
        cooldownEndTick = 0L;
        // Game time in a new session restarts from that world's clock, so a stale cooldownEndTick
        // could block whistling far too long or not at all.
        ZenriDorWaveManager.clear();
        ZenriDorMarkerManager.clear();
        ZenriDorChamsManager.clear();
    }

    @SubscribeEvent
    public static void onPlayerClone(ClientPlayerNetworkEvent.Clone event) {
        // If the player's level key changed, the client should refresh markers/chams.
        if (!event.getOldPlayer().level().dimension().equals(event.getNewPlayer().level().dimension())) {
            // Marker and wave positions are in the old dimension's coordinates and would point at
            // wrong places after a dimension change.
            ZenriDorWaveManager.clear();
            ZenriDorMarkerManager.clear();
            ZenriDorChamsManager.clear();
        }
    }

    private static void tryWhistle(Minecraft mc) {
        // Spectators are refused locally with an action-bar message and nothing is sent to the
        // server.
        if (mc.player.isSpectator()) {
            mc.player.displayClientMessage(
                    Component.translatable("message.zenridor.spectator"), true);
            return;
        }
        if (mc.player.isDeadOrDying()) {
            return;
        }

        long now = mc.level.getGameTime();
        if (now < cooldownEndTick) {
            // Ticks to whole seconds rounded up, so 1..20 ticks left shows "1": e.g. 25 ticks left
            // gives ceil(1.25) = 2.
            int seconds = (int) Math.ceil((cooldownEndTick - now) / 20.0);
            mc.player.displayClientMessage(
                    Component.translatable("message.zenridor.cooldown", seconds), true);
            return;
        }

        // Predict the cooldown locally for instant feedback (+10 ticks); the server's
        // ZenriDorCooldownS2CPacket reply overrides it with the authoritative value.
        cooldownEndTick = now + 10L;

        // Send the packet to the server, which decides what actually happens.
        ZenriDorNetwork.CHANNEL.sendToServer(new ZenriDorWhistleC2SPacket());
    }

    /** Called by {@link com.zenridor.client.ZenriDorClientHandler} when the server
     *  reports the remaining cooldown ticks. */
    public static void setCooldown(int remainingTicks) {
        Minecraft mc = Minecraft.getInstance();
        // Stored as an absolute game time so the check in tryWhistle stays a single comparison;
        // skipped when no level is loaded.
        if (mc.level != null) cooldownEndTick = mc.level.getGameTime() + remainingTicks;
    }
}
