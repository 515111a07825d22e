package com.zenridor.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/**
 * Client-side keybind registration. The key does NOT whistle by itself — it
 * simply sends a request to the server, which then decides whether to actually
 * whistle.
 */
public class ZenriDorKeyMappings {

    /**
     * The translation keys name the entry and its Controls category; J is only the default and
     * players can rebind it.
     */
    public static final KeyMapping WHISTLE = new KeyMapping(
            "key.zenridor.whistle",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_J,
            "key.categories.zenridor"
    );
}
