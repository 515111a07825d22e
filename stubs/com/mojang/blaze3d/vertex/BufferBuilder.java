// Stand-in for Blaze3D's BufferBuilder: collects vertices, each position through the given matrix.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private List<Vertex> vertices = new ArrayList<>();
    private Vertex vertex;

    public void begin(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        this.vertices = new ArrayList<>();
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        begin(mode, format);
    }

    public BufferBuilder vertex(Matrix4f matrix, float x, float y, float z) {
        Vector3f at = matrix.transformPosition(new Vector3f(x, y, z));
        return m_5483_(at.x, at.y, at.z);
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        return vertex(matrix, x, y, z);
    }

    public BufferBuilder m_5483_(double x, double y, double z) {
        vertex = new Vertex();
        vertex.x = (float) x;
        vertex.y = (float) y;
        vertex.z = (float) z;
        return this;
    }

    public BufferBuilder uv(float u, float v) {
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    public BufferBuilder color(float red, float green, float blue, float alpha) {
        vertex.color = new float[] {red, green, blue, alpha};
        return this;
    }

    public BufferBuilder m_6122_(int red, int green, int blue, int alpha) {
        return color(red / 255f, green / 255f, blue / 255f, alpha / 255f);
    }

    public BufferBuilder m_5601_(float x, float y, float z) {
        vertex.normal = new Vector3f(x, y, z);
        return this;
    }

    /**
     * Adds the vertex whatever elements were filled, with unset colour left white; Minecraft's
     * BufferBuilder throws when a vertex misses an element of its format.
     */
    public void endVertex() {
        vertices.add(vertex);
    }

    public void m_5752_() {
        endVertex();
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(mode, format, vertices);
    }

    public static class Vertex {
        public float x, y, z, u, v;
        public float[] color = {1f, 1f, 1f, 1f};
        public Vector3f normal;
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    }
}
