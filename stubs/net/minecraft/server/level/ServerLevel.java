// Stand-in for Minecraft's ServerLevel: a level with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(String dimension) {
        super(dimension);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }
}
