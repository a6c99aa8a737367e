/*
 * Block entity behind each workstation, holding a nine-slot item handler that its menu reads and
 * that is saved under the key "Items". The same handler is exposed through the Forge item-handler
 * capability on every side, and its title comes from the station kind found on the current block.
 */
package com.belbelor.projectdawn;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class WorkstationBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Each content change marks the block entity changed, so edits through the menu or the
     * capability are saved.
     */
    private final ItemStackHandler items = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Not final, because a LazyOptional cannot be reused once invalidated and reviveCaps has to
     * replace it.
     */
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> items);

    public WorkstationBlockEntity(BlockPos pos, BlockState state) {
        super(ProjectDawn.WORKSTATION_BLOCK_ENTITY.get(), pos, state);
    }

    public StationKind kind() {
        // Falls back to FIELD when the block at this position is not a WorkstationBlock.
        return m_58900_().m_60734_() instanceof WorkstationBlock station ? station.kind() : StationKind.FIELD;
    }
    public ItemStackHandler items() { return items; }

    @Override public Component m_5446_() { return Component.m_237115_(kind().translationKey()); }
    @Nullable @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return new WorkstationMenu(id, inventory, this); }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
    }
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("Items"));
    }
    @Nonnull @Override public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face hands out the same nine slots; other capabilities go
        // to the superclass.
        return cap == ForgeCapabilities.ITEM_HANDLER ? itemCapability.cast() : super.getCapability(cap, side);
    }
    @Override public void invalidateCaps() { super.invalidateCaps(); itemCapability.invalidate(); }
    /**
     * A fresh LazyOptional replaces the one invalidated in invalidateCaps.
     */
    @Override public void reviveCaps() { super.reviveCaps(); itemCapability = LazyOptional.of(() -> items); }
}
