// Stand-in for Minecraft's MinecraftServer: one overworld, players, commands, data packs on the class path and the tick loop.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<String, CompoundTag> worldSave;
    @Nullable private final String owner;
    private final Map<String, Integer> ops = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resourceManager = new ResourceManager();
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager(resourceManager);
    private final ServerLevel overworld;
    public final List<String> consoleMessages = new CopyOnWriteArrayList<>();

    // A world save that outlives the server stands in for the save on disk; the owner makes it an integrated server.
    public MinecraftServer(Map<String, CompoundTag> worldSave, @Nullable String owner) {
        this.worldSave = worldSave;
        this.owner = owner;
        this.overworld = new ServerLevel(this);
    }

    public Map<String, CompoundTag> worldSave() { return worldSave; }
    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public ResourceManager m_177941_() { return resourceManager; }
    public RecipeManager m_129894_() { return recipeManager; }
    public boolean m_129792_() { return owner != null; }
    public boolean m_7779_(GameProfile profile) { return owner != null && owner.equals(profile.getName()); }
    public void op(String name, int level) { ops.put(name.toLowerCase(java.util.Locale.ROOT), level); }

    public int getProfilePermissions(GameProfile profile) {
        return m_7779_(profile) ? 4 : ops.getOrDefault(profile.getName().toLowerCase(java.util.Locale.ROOT), 0);
    }

    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null, 4); }

    public void consoleMessage(String message) {
        consoleMessages.add(message);
        LOGGER.info("[console] {}", message);
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        // Commands are registered here between the starting and started events; Forge fires
        // RegisterCommandsEvent as the data packs load, before ServerStartingEvent.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerPlayer connect(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        playerList.add(player);
        overworld.m_7967_(player);
        LOGGER.info("{} joined the game", name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * No logout event is posted here; Forge posts PlayerLoggedOutEvent when a player leaves.
     */
    public void disconnect(ServerPlayer player) {
        player.closeContainer();
        playerList.remove(player);
        overworld.removeEntity(player);
        LOGGER.info("{} left the game", player.m_36316_().getName());
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        // Only the entities of the one level are ticked, between the two server tick events;
        // Minecraft's server tick also runs each level's own tick.
        for (Entity entity : List.copyOf(overworld.entities)) {
            if (entity.isRemoved()) continue;
            entity.f_19797_++;
            if (entity instanceof ServerPlayer player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                entity.m_8119_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) disconnect(player);
        overworld.m_8895_().save();
        LOGGER.info("Stopping server");
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
