/*
 * Container menu over items kept in the backpack stack's NBT under "BackpackItems". The container
 * loads from that tag when built and writes back after every change and again on close. The server
 * builds the menu from the stack directly, while the client rebuilds it from the hand sent in the
 * packet. Backpack slots come first in rows of nine, then the 27 main inventory slots, then the
 * hotbar. The menu stays valid only while that same stack object is in that hand.
 */
package com.belbelor.projectdawn;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BackpackMenu extends AbstractContainerMenu {
    private static final String ITEMS_TAG = "BackpackItems";

    private final InteractionHand hand;
    private final ItemStack backpackStack;
    private final BackpackContainer backpackContainer;
    private final int backpackSlots;
    private final int rows;

    public BackpackMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        // Reads the hand enum written by BackpackItem when the screen was opened.
        this(id, inventory, buffer.m_130066_(InteractionHand.class));
    }

    private BackpackMenu(int id, Inventory inventory, InteractionHand hand) {
        this(id, inventory, inventory.f_35978_.m_21120_(hand), hand);
    }

    public BackpackMenu(int id, Inventory inventory, ItemStack backpackStack, InteractionHand hand) {
        super(ProjectDawn.BACKPACK_MENU.get(), id);

        this.hand = hand;
        this.backpackStack = backpackStack;
        // Falls back to 9 slots when the stack is not a backpack.
        this.backpackSlots = backpackStack.m_41720_() instanceof BackpackItem backpackItem ? backpackItem.slots() : 9;
        // E.g. 27 slots give 3 rows, and 20 slots also give 3, the last holding only 2; never
        // fewer than 1 row.
        this.rows = Math.max(1, (int) Math.ceil(this.backpackSlots / 9.0));
        this.backpackContainer = new BackpackContainer(backpackStack, backpackSlots);
        this.backpackContainer.m_5856_(inventory.f_35978_);

        for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                int slot = column + row * 9;
                // Skips grid positions past the slot count, so a partial last row has no extra
                // slots.
                if (slot < backpackSlots) {
                    this.m_38897_(new BackpackSlot(backpackContainer, slot, 8 + column * 18, 18 + row * 18));
                }
            }
        }

        // The player inventory sits below the backpack rows: with 3 rows it starts at y 86, and
        // the hotbar at 144.
        int inventoryY = 32 + rows * 18;
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory indices 9 to 35 are the main grid; 0 to 8 are the hotbar.
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, inventoryY + row * 18));
            }
        }

        int hotbarY = inventoryY + 58;
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(inventory, column, 8 + column * 18, hotbarY));
        }
    }

    public int rows() {
        return rows;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack original = slot.m_7993_();
        ItemStack copy = original.m_41777_();
        // Shift-click moves backpack items into the player slots, filling from the end, and player
        // items into the backpack; returning empty stops the repeat loop.
        if (index < backpackSlots) {
            if (!this.m_38903_(original, backpackSlots, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(original, 0, backpackSlots, false)) {
            return ItemStack.f_41583_;
        }

        if (original.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Saved once more on close so the stack holds the final contents.
        this.backpackContainer.m_5785_(player);
        this.backpackContainer.save();
    }

    @Override
    public boolean m_6875_(Player player) {
        // Uses reference equality, so the menu closes if the held stack is replaced or moved out
        // of that hand.
        return player.m_6084_()
                && player.m_21120_(hand) == backpackStack
                && backpackStack.m_41720_() instanceof BackpackItem;
    }

    private static class BackpackSlot extends Slot {
        BackpackSlot(SimpleContainer container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Blocks nesting any backpack inside another.
            return !(stack.m_41720_() instanceof BackpackItem);
        }
    }

    private static class BackpackContainer extends SimpleContainer {
        private final ItemStack source;

        BackpackContainer(ItemStack source, int size) {
            super(size);
            this.source = source;
            this.load();
        }

        private void load() {
            NonNullList<ItemStack> items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
            CompoundTag tag = source.m_41783_();
            // With no tag or no saved list, every slot starts empty.
            if (tag != null && tag.m_128441_(ITEMS_TAG)) {
                ContainerHelper.m_18980_(tag.m_128469_(ITEMS_TAG), items);
            }
            for (int i = 0; i < items.size(); ++i) {
                super.m_6836_(i, items.get(i));
            }
        }

        void save() {
            NonNullList<ItemStack> items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
            for (int i = 0; i < items.size(); ++i) {
                items.set(i, this.m_8020_(i));
            }
            CompoundTag itemsTag = new CompoundTag();
            ContainerHelper.m_18973_(itemsTag, items);
            // Overwrites any earlier saved list, creating the stack's tag if absent.
            this.source.m_41784_().m_128365_(ITEMS_TAG, itemsTag);
        }

        @Override
        public void m_6596_() {
            super.m_6596_();
            // Saving on every change keeps the stack's NBT in step with the open container.
            this.save();
        }
    }
}
