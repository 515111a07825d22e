// Stand-in for Minecraft's integrated server: one level and its player list.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private static int nextEntityId = 1;
    public final ServerLevel level = new ServerLevel("minecraft:overworld");
    private final PlayerList playerList = new PlayerList();

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Host: a player logs in to the level at the position. */
    public ServerPlayer addPlayer(String name, Vec3 position) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, level, new GameProfile(uuid, name), nextEntityId++, position);
        playerList.players.add(player);
        level.players.add(player);
        return player;
    }
}
