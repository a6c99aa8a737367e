// Stand-in for Minecraft's ServerLevel: the server's level with its players, data storage and recorded particles.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) {
        super(false, new HashMap<>(), new HashMap<>());
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.worldSave());
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public List<ServerPlayer> m_6907_() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return entities.stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        record(String.format(java.util.Locale.ROOT, "particles %s x%d at %.2f %.2f %.2f", particle, count, x, y, z));
        // Every player in the level is counted whatever its distance; Minecraft counts only
        // players close enough to be sent the particles.
        return m_6907_().size();
    }
}
