// Stand-in for Minecraft's ServerPlayer: game mode, permissions, connection, sounds heard, menus, and the player's use of items and blocks as the game runs it.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.slf4j.Logger;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final java.util.List<String> sounds = new java.util.ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public void setGameMode(GameType mode) {
        gameMode = mode;
        m_150110_().f_35934_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
    }

    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    @Override public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_20310_(int level) { return f_8924_.getProfilePermissions(m_36316_()) >= level; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(f_8924_, this, f_8924_.getProfilePermissions(m_36316_())); }

    public void m_213846_(Component message) {
        // The message is recorded and logged, not sent; Minecraft sends it to the player's client.
        messages.add(message.getString());
        LOGGER.info("{} is told: {}", m_36316_().getName(), message.getString());
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        String line = String.format(java.util.Locale.ROOT, "[sound] %s %s volume %.2f pitch %.2f", sound, source, volume, pitch);
        sounds.add(line);
        LOGGER.info("{} hears {}", m_36316_().getName(), line);
    }

    public int nextContainerCounter() { return containerCounter = containerCounter % 100 + 1; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (containerMenu != null && !containerMenu.m_6875_(this)) closeContainer();
        else if (containerMenu != null) containerMenu.m_38946_();
    }

    // A right-click in the air: nothing while the item cools down, else the item's use decides the hand's new stack.
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // No spectator check here, while Minecraft's item use passes at once for a spectator.
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        setItemInHand(hand, result.object().m_41619_() ? ItemStack.f_41583_ : result.object());
        return result.result();
    }

    // A right-click on a block: the block's use first (skipped when sneaking with something in hand), then the item's.
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        boolean holding = !m_21205_().m_41619_() || !m_21206_().m_41619_();
        // A spectator uses blocks and items here like anyone; in Minecraft a spectator can only
        // open a block's menu.
        if (!(m_6144_() && holding)) {
            InteractionResult result = m_9236_().m_8055_(hit.m_82425_()).use(m_9236_(), this, hand, hit);
            if (result.consumesAction()) return result;
        }
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(this, hand, hit));
    }

    // A player breaking a block: the block is told first, then removed.
    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        // Nothing drops and no game mode is checked here; Minecraft's block breaking checks the
        // game mode and can drop loot outside creative.
        if (state.m_60795_()) return false;
        state.m_60734_().m_5707_(m_9236_(), pos, state, this);
        return m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
    }
}
