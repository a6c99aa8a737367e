// Stand-in for Minecraft's LocalPlayer: the client's player, with the permission level the server gave it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public int permissionLevel;

    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    @Override public boolean m_5833_() { return false; }
    @Override public boolean m_7500_() { return false; }
    @Override public boolean m_20310_(int level) { return permissionLevel >= level; }
}
