/*
 * Fixed-size item container stored at a block position, whose slot count comes from the block's
 * StorageBlock or defaults to 27. Reads, removals and writes act on one NonNullList, and m_6596_
 * is called after each non-empty removal and each write. The list is rebuilt from the current
 * block state before a saved tag is read back into it, so its length always follows the block.
 */
package com.belbelor.projectdawn;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StorageBlockEntity extends BaseContainerBlockEntity {
    private NonNullList<ItemStack> items;

    public StorageBlockEntity(BlockPos pos, BlockState state) {
        super(ProjectDawn.STORAGE_BLOCK_ENTITY.get(), pos, state);
        items = NonNullList.m_122780_(sizeFromState(state), ItemStack.f_41583_);
    }

    private static int sizeFromState(BlockState state) {
        // Any block that is not a StorageBlock falls back to 27 slots.
        return state.m_60734_() instanceof StorageBlock storage ? storage.slots() : 27;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_(m_58900_().m_60734_().m_7705_());
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // A container of exactly 54 slots gets the first ChestMenu factory; every other size,
        // including the 27 default, gets the second.
        return m_6643_() == 54
                ? ChestMenu.m_39246_(id, inventory, this)
                : ChestMenu.m_39237_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        // An empty list also counts as empty, since allMatch on an empty stream is true.
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack result = ContainerHelper.m_18969_(items, slot, count);
        // An empty removal leaves the change flag alone.
        if (!result.m_41619_()) {
            m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack was stored by reference, so capping its count here also caps the stored slot;
        // a stack of 80 against a limit of 64 ends up holding 64.
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Usable only while this exact entity still sits at its position in a level and the
        // player's distance value to the block centre, offset by 0.5 on each axis, is at most 64.
        return f_58857_ != null
                && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D, f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Sized from the current state before reading, so the loaded items fill a list whose
        // length matches the block.
        items = NonNullList.m_122780_(sizeFromState(m_58900_()), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
    }
}
