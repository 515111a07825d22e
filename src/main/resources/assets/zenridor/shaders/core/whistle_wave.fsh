#version 150

uniform sampler2D DepthSampler;
uniform mat4 InverseTransform;
uniform vec3 WaveOrigin;
uniform float Radius;
uniform float Thickness;
uniform vec3 WaveColor;
uniform float WaveAlpha;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    float depth = texture(DepthSampler, texCoord).r;
    // Rebuild the pixel's camera-relative position from its depth.
    vec4 ndc = vec4(texCoord * 2.0 - 1.0, depth * 2.0 - 1.0, 1.0);
    vec4 p = InverseTransform * ndc;
    vec3 pos = p.xyz / p.w;
    float band = 1.0 - smoothstep(0.0, Thickness * 0.5, abs(distance(pos, WaveOrigin) - Radius));
    if (band <= 0.0) {
        discard;
    }
    fragColor = vec4(WaveColor, band * WaveAlpha);
}
