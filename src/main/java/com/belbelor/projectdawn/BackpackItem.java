/*
 * Storage item whose slot count and tooltip text are set per instance. On server use it opens a
 * BackpackMenu over the stack in the used hand, writing that hand into the open-screen packet so
 * the client can build a matching menu from its own copy of the stack.
 */
package com.belbelor.projectdawn;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class BackpackItem extends Item {
    /**
     * Capacity read by BackpackMenu to size the container and lay out its slot rows.
     */
    private final int slots;
    private final String profile;
    private final String description;

    public BackpackItem(Properties properties, int slots, String profile, String description) {
        super(properties);
        this.slots = slots;
        this.profile = profile;
        this.description = description;
    }

    public int slots() {
        return slots;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The hand written here is read back by BackpackMenu's buffer constructor on the client.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider((id, inventory, menuPlayer) -> new BackpackMenu(id, inventory, stack, hand), stack.m_41786_()),
                    buffer -> buffer.m_130068_(hand));
        }
        // The result differs by side through the client flag, so the client and server each report
        // their own outcome.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(profile).m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(slots + " storage slots.").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Right-click to open. Stored items are saved inside this backpack.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
