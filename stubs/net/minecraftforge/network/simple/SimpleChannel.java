// Stand-in for Forge's SimpleChannel. Each send encodes the message into bytes and decodes a new
// one from them; the local player's messages are handled on this client, what goes to any other
// player is kept on that player.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation name;
    /** The registered message types by id. */
    public final Map<Integer, Class<?>> ids = new TreeMap<>();
    private final Map<Class<?>, Message<Object>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(id, type);
        messages.put(type, (Message<Object>) new Message<>(encoder, decoder, handler));
    }

    /**
     * The handler runs within this call, unlike Forge, where the message arrives later over the
     * network.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        Object received = transfer(message);
        target.player().receive(received, () -> handle(received, null));
    }

    public void sendToServer(Object message) {
        Minecraft mc = Minecraft.getInstance();
        // Handled by this client's own server within the call, unlike Forge, which sends over the
        // connection.
        sendFrom(mc.server.m_6846_().m_11259_(mc.player.m_20148_()), message);
    }

    /** Host: a message from the given player's client reaches the server. */
    public void sendFrom(ServerPlayer sender, Object message) {
        handle(transfer(message), sender);
    }

    private Object transfer(Object message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message<Object> type = messages.get(message.getClass());
        type.encoder().accept(message, buf);
        return type.decoder().apply(buf);
    }

    private void handle(Object message, ServerPlayer sender) {
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        messages.get(message.getClass()).handler().accept(message, () -> context);
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
