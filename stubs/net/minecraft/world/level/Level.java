// Stand-in for Minecraft's Level: its dimension and game time, which the host advances.
package net.minecraft.world.level;

public class Level {
    private final String dimension;
    public long gameTime;

    public Level(String dimension) {
        this.dimension = dimension;
    }

    public String dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long m_46467_() {
        return gameTime;
    }
}
