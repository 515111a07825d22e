/*
 * Builds a Forge common config spec once, in a static initializer, with three sections: whistle,
 * marker and response. The static getters then read the live values and convert them for callers:
 * seconds become ticks (×20) and block ranges are widened to double. A few tuning values (wave
 * speed, marker full-opacity time, reveal fade) are fixed constants rather than config entries.
 * The getters read values from SPEC, so they should only be called after the config has been
 * registered and loaded.
 */
package com.zenridor;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ZenriDorConfig {
    public static final ForgeConfigSpec SPEC;

    // Whistle range config
    private static final ForgeConfigSpec.IntValue WHISTLE_SOUND_RANGE;
    private static final ForgeConfigSpec.IntValue WHISTLE_MARKER_RANGE;

    // Cooldowns config
    private static final ForgeConfigSpec.IntValue WHISTLE_COOLDOWN;

    // Visual config
    private static final ForgeConfigSpec.BooleanValue SHOW_WHISTLER_NAME;

    /**
     * Fixed value that is not exposed in the config file and is returned unchanged by waveSpeed().
     */
    private static final double WAVE_SPEED = 4.5;

    // Marker config
    private static final ForgeConfigSpec.IntValue MARKER_LIFETIME;
    /**
     * Seconds; markerFullOpacityTicks() turns the 5 into 100 ticks.
     */
    private static final int MARKER_FULL_OPACITY = 5;

    // Response config
    private static final ForgeConfigSpec.IntValue RESPONSE_RADIUS;
    private static final ForgeConfigSpec.IntValue RESPONSE_TIME;
    private static final ForgeConfigSpec.IntValue CHAMS_DURATION;
    /**
     * Seconds; chamsFadeTicks() turns the 2 into 40 ticks, which becomes the fade length passed to
     * each cham.
     */
    private static final int CHAMS_FADE = 2;

    static {
        // Each push/pop pair nests the entries defined between them under that section name in the
        // config file.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("whistle");
        WHISTLE_SOUND_RANGE = builder
                .comment("How far the whistle can be heard, in blocks")
                .defineInRange("whistleSoundRange", 128, 1, 2048);
        WHISTLE_MARKER_RANGE = builder
                .comment("How far away players can see the location marker, in blocks")
                .defineInRange("whistleMarkerRange", 350, 1, 4096);
        WHISTLE_COOLDOWN = builder
                .comment("Cooldown between whistles, in seconds")
                .defineInRange("whistleCooldown", 25, 0, 3600);
        SHOW_WHISTLER_NAME = builder
                .comment("Show the whistler's name.")
                .define("showWhistlerName", false);
        builder.pop();

        builder.push("marker");
        MARKER_LIFETIME = builder
                .comment("How long the location marker stays visible, in seconds")
                .defineInRange("markerLifetime", 15, 1, 600);
        builder.pop();

        builder.push("response");
        RESPONSE_RADIUS = builder
                .comment("Maximum distance between two whistles for them to count as a mutual answer, in blocks")
                .defineInRange("responseRadius", 64, 1, 512);
        RESPONSE_TIME = builder
                .comment("Time to answer another player's whistle and reveal each other, in seconds")
                .defineInRange("responseTime", 10, 1, 600);
        // The key written to the file is "revealDuration", not the field name, so the key is what
        // users see and edit.
        CHAMS_DURATION = builder
                .comment("How long players will stay revealed after a mutual whistle, in seconds")
                .defineInRange("revealDuration", 10, 1, 600);
        builder.pop();

        SPEC = builder.build();
    }

    private ZenriDorConfig() {
    }

    /**
     * The config holds an int, which is widened to double; the default of 128 becomes 128.0.
     */
    public static double soundRange() {
        return WHISTLE_SOUND_RANGE.get();
    }

    public static double markerRange() {
        return WHISTLE_MARKER_RANGE.get();
    }

    /**
     * 20 ticks per second: the default of 25 s gives 500 ticks. The maximum of 3600 gives 72000
     * ticks, well within int range, and 0 disables the cooldown.
     */
    public static int cooldownTicks() {
        return WHISTLE_COOLDOWN.get() * 20;
    }

    public static boolean showWhistlerName() {
        return SHOW_WHISTLER_NAME.get();
    }

    public static double waveSpeed() {
        return WAVE_SPEED;
    }

    public static int markerLifetimeTicks() {
        return MARKER_LIFETIME.get() * 20;
    }

    public static int markerFullOpacityTicks() {
        return MARKER_FULL_OPACITY * 20;
    }

    public static double responseRadius() {
        return RESPONSE_RADIUS.get();
    }

    /**
     * Default 10 s gives a window of 200 ticks.
     */
    public static int responseWindowTicks() {
        return RESPONSE_TIME.get() * 20;
    }

    public static int chamsDurationTicks() {
        return CHAMS_DURATION.get() * 20;
    }

    public static int chamsFadeTicks() {
        return CHAMS_FADE * 20;
    }
}
