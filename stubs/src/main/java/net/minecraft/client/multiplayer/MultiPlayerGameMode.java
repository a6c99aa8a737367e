// Stand-in for Minecraft's MultiPlayerGameMode: menu button clicks go straight to the integrated server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_105208_(int containerId, int buttonId) {
        IntegratedServer server = minecraft.m_91092_();
        if (server == null || minecraft.f_91074_ == null) return;
        // The server menu is called directly, without the game's packet, and only when the
        // container id matches.
        ServerPlayer player = server.m_6846_().getPlayerByName(minecraft.f_91074_.m_36316_().getName());
        if (player != null && player.containerMenu != null && player.containerMenu.f_38840_ == containerId) {
            player.containerMenu.m_6366_(player, buttonId);
            player.containerMenu.m_38946_();
        }
    }
}
