// Stand-in for Blaze3D's Tesselator: one shared builder; end draws its batch.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder getBuilder() {
        return builder;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void end() {
        BufferUploader.m_231202_(builder.m_231175_());
    }
}
