// Stand-in for Forge's ItemHandlerHelper: insert a stack into matching stacks first, then empty slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    /**
     * A null handler throws here; Forge returns the stack unchanged.
     */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            if (ItemStack.isSameItemSameTags(handler.getStackInSlot(slot), stack)) stack = handler.insertItem(slot, stack, simulate);
        }
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            if (handler.getStackInSlot(slot).m_41619_()) stack = handler.insertItem(slot, stack, simulate);
        }
        return stack;
    }
}
