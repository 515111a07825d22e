// Stand-in for Blaze3D's DefaultVertexFormat: the layouts the mod draws with.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position only. */
    public static final VertexFormat f_85814_ = new VertexFormat("position");
    /** Position and colour. */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
    /** Position, colour and normal. */
    public static final VertexFormat f_166851_ = new VertexFormat("position_color_normal");
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");
}
