/*
 * Checks what the local client shows after whistles: its own whistle's wave drawn with the wave
 * shader, markers and sounds for others' whistles, the marker's world label, the off-screen edge
 * indicator, and the player highlights drawn once a whistle is answered in reach and in time. Each
 * test starts a fresh session through Host and drives it with press, whistle and ticks. It then
 * renders a frame and inspects the draws recorded in BufferUploader.DRAWN, picked out by the
 * shader each used.
 */
package com.zenridor;

import static com.zenridor.Host.MC;
import static com.zenridor.Host.config;
import static com.zenridor.Host.local;
import static com.zenridor.Host.other;
import static com.zenridor.Host.press;
import static com.zenridor.Host.received;
import static com.zenridor.Host.whistle;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.zenridor.client.ZenriDorChamsManager;
import com.zenridor.client.ZenriDorMarkerManager;
import com.zenridor.client.ZenriDorWaveManager;
import com.zenridor.client.ZenriDorWaveShader;
import com.zenridor.network.ZenriDorChamsS2CPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientViewTest {
    @BeforeEach
    void start() {
        Host.start();
    }

    /**
     * Shaders are matched by identity and the recorded order is kept, so wave draws can be counted
     * apart from icon and text draws.
     */
    private static List<BufferUploader.Draw> drawn(ShaderInstance shader) {
        return BufferUploader.DRAWN.stream().filter(draw -> draw.shader() == shader).toList();
    }

    /** The characters of a text batch, read back from the font atlas cells (shadow glyphs first). */
    private static String text(BufferUploader.Draw draw) {
        List<BufferBuilder.Vertex> vertices = draw.buffer().vertices();
        StringBuilder text = new StringBuilder();
        // Reads only the first half of the vertices, the shadow copies, taking one vertex per
        // four-vertex glyph quad.
        for (int i = 0; i < vertices.size() / 2; i += 4) {
            // A glyph's cell in a 16 by 16 atlas gives its code as row times 16 plus column: for
            // example u 0.25 and v 0.1875 give column 4 and row 3, so the code is 52, which is
            // '4'.
            text.append((char) (Math.round(vertices.get(i).v * 16) * 16 + Math.round(vertices.get(i).u * 16)));
        }
        return text.toString();
    }

    @Test
    void ownWhistleGivesAWaveDrawnOnceAfterParticles() {
        press();
        assertEquals(1, ZenriDorWaveManager.waves().size());
        assertTrue(ZenriDorMarkerManager.markers().isEmpty());
        assertEquals(List.of("zenridor:whistle"), MC.getSoundManager().played.stream().map(sound -> sound.location.toString()).toList());
        // The frame is rendered at partial tick 0.5, between the press's tick and the next one.
        MC.gameRenderer.render(0.5f);
        ShaderInstance shader = ZenriDorWaveShader.get();
        List<BufferUploader.Draw> waves = drawn(shader);
        assertEquals(1, waves.size());
        assertEquals(VertexFormat.Mode.QUADS, waves.get(0).buffer().mode());
        assertEquals(4, waves.get(0).buffer().vertices().size());
        // The wave shader samples the main framebuffer's depth texture.
        assertEquals(MC.m_91385_().m_83980_(), shader.samplers.get("DepthSampler"));
        assertEquals(16, shader.uniforms.get("InverseTransform").values.length);
        // The origin is given relative to the camera: the player stands at y 64 and the camera
        // sits at 65.62, so the origin is 1.62 below it.
        assertArrayEquals(new float[] {0f, -1.62f, 0f}, shader.uniforms.get("WaveOrigin").values, 1e-4f);
        // The radius grows by 4.5 blocks per tick over 1.5 ticks (the press's tick plus the
        // partial 0.5), which gives 6.75.
        assertArrayEquals(new float[] {1.5f * 4.5f}, shader.uniforms.get("Radius").values);
        assertArrayEquals(new float[] {1.6f}, shader.uniforms.get("Thickness").values);
        assertArrayEquals(new float[] {1f, 0.96f, 0.98f}, shader.uniforms.get("WaveColor").values);
        // Alpha falls linearly as the radius nears the 350-block range: 1 - 6.75 / 350.
        assertArrayEquals(new float[] {1f - 6.75f / 350f}, shader.uniforms.get("WaveAlpha").values, 1e-6f);
    }

    @Test
    void othersWhistleGivesMarkerAndSoundEachWithinItsOwnRange() {
        // A cooldown of 0 lets 'other' whistle three times in a row.
        config("whistle.whistleCooldown", 0);
        whistle(other);
        assertEquals(1, ZenriDorMarkerManager.markers().size());
        SimpleSoundInstance sound = MC.getSoundManager().played.get(0);
        assertEquals("zenridor:whistle_other", sound.location.toString());
        assertEquals(SoundInstance.Attenuation.LINEAR, sound.attenuation);
        // The sound is placed at the whistler, 40 blocks east, with linear falloff.
        assertEquals(40.0, sound.x);
        // A marker range of 39 is one block short of the 40-block distance, so this whistle adds
        // no marker but still plays a sound.
        config("whistle.whistleMarkerRange", 39);
        whistle(other);
        assertEquals(1, ZenriDorMarkerManager.markers().size());
        assertEquals(2, MC.getSoundManager().played.size());
        config("whistle.whistleMarkerRange", 350);
        // The ranges are now swapped in effect: a marker is added but no sound is played.
        config("whistle.whistleSoundRange", 39);
        whistle(other);
        assertEquals(2, ZenriDorMarkerManager.markers().size());
        assertEquals(2, MC.getSoundManager().played.size());
    }

    @Test
    void markerRendererDrawsIconDistanceAndName() {
        // The name label is switched on so that 'Steve' appears after the distance.
        config("whistle.showWhistlerName", true);
        whistle(other);
        MC.gameRenderer.render(0f);
        List<BufferUploader.Draw> draws = drawn(GameRenderer.getPositionTexColorShader());
        assertEquals("zenridor:textures/gui/whistle.png", draws.get(0).texture().toString());
        assertEquals(4, draws.get(0).buffer().vertices().size());
        // After the icon quad come two text batches: the distance in whole metres, then the name.
        assertEquals(List.of("40m", "Steve"), draws.stream().skip(1).map(ClientViewTest::text).toList());
    }

    @Test
    void indicatorShowsOnlyMarkersOffScreenWithTheGuiShown() {
        whistle(other);
        // Yaw 90 faces the camera west, away from the marker 40 blocks east, so the marker is off
        // screen and gets an edge indicator.
        MC.gameRenderer.getMainCamera().setup(new Vec3(0, 65.62, 0), 90f, 0f);
        MC.gameRenderer.render(0f);
        GuiGraphics gui = MC.gameRenderer.gui;
        assertEquals(List.of("zenridor:textures/gui/whistle.png", "zenridor:textures/gui/arrow.png"),
                gui.blits.stream().map(blit -> blit.texture().toString()).toList());
        // Behind and a little above the camera: pinned to the top edge, 46 pixels in.
        assertEquals(46f - 11f, gui.blits.get(0).y());
        assertEquals(List.of("40m"), gui.strings.stream().map(GuiGraphics.Text::text).toList());
        // Yaw -90 faces east, bringing the marker into view, so no indicator is drawn.
        MC.gameRenderer.getMainCamera().setup(new Vec3(0, 65.62, 0), -90f, 0f);
        MC.gameRenderer.render(0f);
        assertTrue(MC.gameRenderer.gui.blits.isEmpty() && MC.gameRenderer.gui.strings.isEmpty());
        MC.gameRenderer.getMainCamera().setup(new Vec3(0, 65.62, 0), 90f, 0f);
        // With hideGui set, the indicator stays hidden even though the marker is off screen again.
        MC.options.hideGui = true;
        MC.gameRenderer.render(0f);
        assertTrue(MC.gameRenderer.gui.blits.isEmpty() && MC.gameRenderer.gui.strings.isEmpty());
    }

    @Test
    void answerInReachRevealsBothOnceAndChamsDrawOnlyTheRevealed() {
        ServerPlayer bystander = MC.server.addPlayer("Bystander", new Vec3(0, 64, -20));
        whistle(other);
        // The press after 199 ticks still falls inside the answer window; the last test shows that
        // 200 ticks is too late.
        Host.ticks(199);
        press();
        // A third player whistling after the answer must not add a reveal: each of the two
        // partners gets exactly one chams packet and the bystander gets none.
        whistle(MC.server.addPlayer("Late", new Vec3(10, 64, 0)));
        assertEquals(List.of(other.getId()), received(local, ZenriDorChamsS2CPacket.class).stream().map(p -> p.targetId).toList());
        assertEquals(List.of(local.getId()), received(other, ZenriDorChamsS2CPacket.class).stream().map(p -> p.targetId).toList());
        assertTrue(received(bystander, ZenriDorChamsS2CPacket.class).isEmpty());
        assertEquals(other.getId(), ZenriDorChamsManager.chams().get(0).targetId());
        MC.gameRenderer.render(0f);
        // Only 'other' is revealed, so both passes draw just that one model.
        assertEquals(List.of(24, 24, 24, 24, 24, 24), drawn(GameRenderer.m_172811_()).stream().map(d -> d.buffer().vertices().size()).toList());
        assertEquals(6, drawn(GameRenderer.m_172757_()).size());
    }

    @Test
    void aRevealedPlayerFlyingLevelWithAnElytraIsDrawnLyingFlat() {
        whistle(other);
        press();
        // Gliding with 20 ticks of flight behind it puts the model in its level elytra pose.
        other.fallFlying = true;
        other.fallFlyingTicks = 20;
        MC.gameRenderer.render(0f);
        List<Float> heights = drawn(GameRenderer.m_172811_()).stream().flatMap(d -> d.buffer().vertices().stream()).map(v -> v.y).toList();
        // All highlight vertices lie within one block of height, so the model is drawn lying
        // rather than standing.
        assertTrue(heights.stream().max(Float::compare).get() - heights.stream().min(Float::compare).get() < 1f);
    }

    @Test
    void whistlesOutOfRadiusOrWindowRevealNothing() {
        // A whistler 65 blocks away is out of reach, while 'other' at 40 is within reach.
        whistle(MC.server.addPlayer("Far", new Vec3(-65, 64, 0)));
        press();
        assertTrue(received(local, ZenriDorChamsS2CPacket.class).isEmpty());
        // A new session, so the first whistle's pending state cannot affect the second case.
        Host.start();
        whistle(other);
        // After 200 ticks the answer window for other's whistle has closed.
        Host.ticks(200);
        press();
        assertTrue(received(local, ZenriDorChamsS2CPacket.class).isEmpty());
        assertTrue(ZenriDorChamsManager.chams().isEmpty());
    }
}
