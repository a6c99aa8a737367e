/*
 * Implements a consumable radio item. On right-click it traces a 120-block sight line from the
 * player's eyes; if the line lands on a non-empty block, it passes that position to
 * ArtilleryBarrageHelper.startRadioBombardment. All the work runs on the server, while the client
 * returns at once with the same result as a successful use. A successful call also sets an 80-tick
 * cooldown, shows a status message and consumes one item.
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

public class BombardmentRadioItem extends Item {
    private static final double MAX_TARGET_DISTANCE = 120.0D;

    public BombardmentRadioItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client stops here with the success result and leaves the ray trace, barrage and
        // stack change to the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // A server-side level that is not a ServerLevel cannot start the barrage, so it returns
        // the same result as a rejected target.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockHitResult hit = findTargetBlock(level, player);
        // Rejected when the 120-block ray hits no block, or when the block at the hit position
        // is empty. In both cases no cooldown is set and nothing is consumed.
        if (hit.m_6662_() != HitResult.Type.BLOCK || level.m_46859_(hit.m_82425_())) {
            player.m_5661_(Component.m_237113_("No valid target selected.").m_130940_(ChatFormatting.RED), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockPos target = hit.m_82425_();
        ArtilleryBarrageHelper.startRadioBombardment(serverLevel, target);
        // The cooldown is keyed on this item passed as the argument, not on the individual stack.
        player.m_36335_().m_41524_(this, 80);
        player.m_5661_(Component.m_237113_("Bombardment radio activated.").m_130940_(ChatFormatting.GOLD), true);

        // The stack shrinks by one unless the player has creative-style abilities.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * The tooltip lines are fixed text added in order; the stack, level and flag are never read.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("RECLAIMER FIRE SUPPORT").m_130944_(ChatFormatting.DARK_PURPLE,
            ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("One-time-use artillery bombardment radio.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click a distant block to call a long mortar bombardment.")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Casts from the eye position to eye + look * 120. Block collision shapes stop the ray, and
     * fluids are ignored, so water and lava surfaces are passed through.
     */
    private static BlockHitResult findTargetBlock(Level level, Player player) {
        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(MAX_TARGET_DISTANCE));
        ClipContext context = new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        return level.m_45547_(context);
    }
}
