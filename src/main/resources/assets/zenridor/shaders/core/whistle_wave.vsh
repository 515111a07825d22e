#version 150

in vec3 Position;

out vec2 texCoord;

void main() {
    // The quad's vertices are already in normalized device coordinates.
    gl_Position = vec4(Position.xy, 0.0, 1.0);
    texCoord = Position.xy * 0.5 + 0.5;
}
