// Stand-in for Minecraft's ServerGamePacketListenerImpl: packets sent to a player are recorded, not sent.
package net.minecraft.server.network;

import com.mojang.logging.LogUtils;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;

public class ServerGamePacketListenerImpl {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ServerPlayer player;
    public final List<Packet<?>> sent = new CopyOnWriteArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        LOGGER.info("packet to {}: {}", player.m_36316_().getName(), packet);
    }
}
