// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where its output goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    @Nullable private final Entity entity;
    private final int permission;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permission) { this(server, entity, permission, false); }

    private CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permission, boolean silent) {
        this.server = server;
        this.entity = entity;
        this.permission = permission;
        this.silent = silent;
    }

    public MinecraftServer m_81377_() { return server; }
    @Nullable public Entity getEntity() { return entity; }
    public boolean m_6761_(int level) { return permission >= level; }
    public CommandSourceStack m_81324_() { return new CommandSourceStack(server, entity, permission, true); }
    @Nullable public ServerPlayer m_230896_() { return entity instanceof ServerPlayer player ? player : null; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * The broadcastToAdmins flag is ignored here, unlike Minecraft, where true also sends the
     * message to other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { tell(message.get().getString()); }
    /**
     * The failure text is sent plain here, without the red styling Minecraft adds.
     */
    public void m_81352_(Component message) { tell(message.getString()); }

    private void tell(String message) {
        if (silent) return;
        if (entity != null) entity.m_213846_(Component.m_237113_(message));
        else server.consoleMessage(message);
    }
}
