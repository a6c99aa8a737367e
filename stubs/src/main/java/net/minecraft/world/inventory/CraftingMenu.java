// Stand-in for Minecraft's CraftingMenu: the plain 3x3 grid and result slot, valid at a crafting table (vanilla recipes are not matched).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;

    public CraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, id);
        this.access = access;
        SimpleContainer craftSlots = new SimpleContainer(9);
        // The result slot is a plain slot on a container that nothing fills, so taking from it
        // consumes no ingredients, unlike Minecraft's result slot.
        m_38897_(new Slot(new SimpleContainer(1), 0, 124, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
        });
        for (int row = 0; row < 3; row++) for (int col = 0; col < 3; col++) m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.CRAFTING_TABLE);
    }

    // Shift-clicks move nothing here.
    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
