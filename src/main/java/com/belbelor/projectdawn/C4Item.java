/*
 * Implements the throwable C4 item. On the server a right-click spawns a C4ChargeEntity carrying a
 * fresh one-item stack of this item, launches it along the player's view and plays a throw sound.
 * It then sets a 20-tick cooldown and consumes one item unless the player has creative-style
 * abilities. The client only returns a result and leaves creating the charge to the server.
 */
package com.belbelor.projectdawn;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class C4Item extends Item {
    public C4Item(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Both returns build the result from level.f_46443_ alone, so it is the same whether or
        // not a charge was thrown.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        C4ChargeEntity charge = new C4ChargeEntity(ProjectDawn.C4_CHARGE.get(), player, serverLevel);
        // The charge gets its own new stack, separate from the held stack that is shrunk
        // afterward.
        charge.m_37446_(new ItemStack(this));
        charge.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 0.75F, 0.45F);
        serverLevel.m_7967_(charge);

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12473_, SoundSource.PLAYERS, 0.7F, 0.55F);
        player.m_36335_().m_41524_(this, 20);

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("FICTIONAL BREACHING CHARGE").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("Throwable charge that sticks to the first surface it hits.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Explodes after a short fuse with TNT-level force.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
