// Stand-in for Blaze3D's InputConstants: the J key's GLFW code and the input types.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_J = 74;

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
