// Stand-in for Minecraft's player Inventory: 36 slots (0-8 hotbar) and the offhand at 36.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    /**
     * The offhand is slot 36 here and there are no armor slots, while Minecraft counts 41 slots,
     * with armor at 36 to 39 and the offhand at 40.
     */
    public static final int OFFHAND_SLOT = 36;
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    public ItemStack getSelected() { return items.get(selected); }
    public Component m_5446_() { return Component.m_237115_("container.inventory"); }

    public int m_6643_() { return 37; }
    public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_) && offhand.get(0).m_41619_(); }
    public ItemStack m_8020_(int slot) { return slot == OFFHAND_SLOT ? offhand.get(0) : items.get(slot); }
    public ItemStack m_7407_(int slot, int count) { return slot == OFFHAND_SLOT ? ContainerHelper.m_18969_(offhand, 0, count) : ContainerHelper.m_18969_(items, slot, count); }
    public ItemStack m_8016_(int slot) { return slot == OFFHAND_SLOT ? ContainerHelper.m_18966_(offhand, 0) : ContainerHelper.m_18966_(items, slot); }
    public void m_6836_(int slot, ItemStack stack) { if (slot == OFFHAND_SLOT) offhand.set(0, stack); else items.set(slot, stack); }
    /**
     * Does nothing, while Minecraft counts each change.
     */
    public void m_6596_() {}
    /**
     * Always true, while Minecraft rejects an owner that is removed or more than eight blocks
     * away.
     */
    public boolean m_6542_(Player player) { return true; }
    public void m_6211_() { items.clear(); offhand.clear(); }

    // Merges into matching stacks, then fills empty slots; the stack shrinks by what went in.
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
            ItemStack existing = items.get(slot);
            if (!existing.m_41619_() && existing.isStackable() && ItemStack.isSameItemSameTags(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), existing.getMaxStackSize() - existing.m_41613_());
                existing.grow(Math.max(moved, 0));
                stack.m_41774_(Math.max(moved, 0));
            }
        }
        for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
            if (items.get(slot).m_41619_()) items.set(slot, stack.split(stack.getMaxStackSize()));
        }
        return stack.m_41613_() < before;
    }

    public ListTag m_36026_(ListTag list) {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte) slot);
            list.add(items.get(slot).save(tag));
        }
        if (!offhand.get(0).m_41619_()) {
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte) 150);
            list.add(offhand.get(0).save(tag));
        }
        return list;
    }

    // Each stack's inventoryTick, as the game runs it every player tick.
    public void tick() {
        for (int slot = 0; slot < items.size(); slot++) items.get(slot).inventoryTick(f_35978_.m_9236_(), f_35978_, slot, selected == slot);
        offhand.get(0).inventoryTick(f_35978_.m_9236_(), f_35978_, 0, false);
    }
}
