// Stand-in for Minecraft's KeyMapping: each press the host makes queues one click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name;
    public final InputConstants.Type type;
    public final int defaultKey;
    public final String category;
    private int clickCount;

    /**
     * Unlike Minecraft's, nothing here records the mapping by its name.
     */
    public KeyMapping(String name, InputConstants.Type type, int defaultKey, String category) {
        this.name = name;
        this.type = type;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    /** Host: the player presses the key. */
    public void press() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
