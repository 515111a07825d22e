// Stand-in for Minecraft's LocalPlayer: the client's own player; keeps the last message shown to it.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends LivingEntity {
    public boolean spectator;
    public Component lastMessage;
    public boolean lastMessageInActionBar;

    public LocalPlayer(int id, UUID uuid, Level level, Vec3 position) {
        super(id, uuid, level, position);
    }

    public boolean isSpectator() {
        return spectator;
    }

    /**
     * Only recorded here; Minecraft shows the message in chat or above the hotbar.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message;
        lastMessageInActionBar = actionBar;
    }
}
