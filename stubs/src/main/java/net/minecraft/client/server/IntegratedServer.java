// Stand-in for Minecraft's IntegratedServer: a single-player server with an owner.
package net.minecraft.client.server;

import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Map<String, CompoundTag> worldSave, String owner) { super(worldSave, owner); }
}
