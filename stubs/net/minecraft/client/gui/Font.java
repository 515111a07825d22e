// Stand-in for Minecraft's Font: only its line height.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
