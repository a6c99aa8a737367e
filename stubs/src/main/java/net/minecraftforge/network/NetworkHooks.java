// Stand-in for Forge's NetworkHooks: opens a menu on the server player and, when a client stand-in runs, its client copy.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    public static ClientOpener client;

    private NetworkHooks() {}

    public interface ClientOpener {
        void open(ServerPlayer player, AbstractContainerMenu serverMenu, FriendlyByteBuf extraData, Component title);
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> {}); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) { openScreen(player, provider, buf -> buf.writeBlockPos(pos)); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.closeContainer();
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        player.containerMenu = menu;
        // Forge sends its own open-container message with the extra data, then sets up the menu
        // and posts PlayerContainerEvent.Open, while here the vanilla packet carries no extra data
        // and neither step follows.
        player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundOpenScreenPacket(id, menu.getType(), provider.m_5446_()));
        if (client != null) client.open(player, menu, buf, provider.m_5446_());
    }
}
