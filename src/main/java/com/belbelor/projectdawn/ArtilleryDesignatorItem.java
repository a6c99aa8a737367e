/*
 * Single-use item that calls in the early artillery barrage. On the server it ray-traces up to 120
 * blocks from the player's eyes and, on hitting a non-air block, starts the barrage there, sets a
 * cooldown, tells the player, and consumes one item unless an ability flag is set. The client side
 * only returns success and leaves the work to the server.
 */
package com.belbelor.projectdawn;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ArtilleryDesignatorItem extends Item {
    private static final double MAX_TARGET_DISTANCE = 120.0;

    public ArtilleryDesignatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client, success is returned without acting; the barrage and item use happen only
        // on the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (level instanceof ServerLevel serverLevel) {
            BlockHitResult hit = findTargetBlock(level, player);
            // A miss, or a hit whose block reads as air, fails with a message and no item is used.
            if (hit.m_6662_() != HitResult.Type.BLOCK || level.m_46859_(hit.m_82425_())) {
                player.m_5661_(Component.m_237113_("No valid target selected.").m_130940_(ChatFormatting.RED), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            BlockPos target = hit.m_82425_();
            ArtilleryBarrageHelper.startEarlyArtilleryBarrage(serverLevel, target);
            // A 40-tick cooldown, i.e. 2 seconds.
            player.m_36335_().m_41524_(this, 40);
            player.m_5661_(Component.m_237113_("Artillery support inbound.").m_130940_(ChatFormatting.GOLD), true);

            // The stack shrinks only when this ability flag is off.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("RECLAIMER SUPPORT DEVICE").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("One-time-use artillery designator.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click a distant block to call indirect fire.").m_130940_(ChatFormatting.DARK_GRAY));
    }

    private static BlockHitResult findTargetBlock(Level level, Player player) {
        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);
        // The ray ends 120 blocks along the look vector from the eye position.
        Vec3 end = eye.m_82549_(look.m_82490_(MAX_TARGET_DISTANCE));
        // Collider shapes are tested and fluids ignored, so the ray passes through water to the
        // block beyond.
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    }
}
