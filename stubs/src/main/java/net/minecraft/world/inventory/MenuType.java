// Stand-in for Minecraft's MenuType: builds a menu, on the client from the server's extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inventory, data) -> ChestMenu.m_39237_(id, inventory, new SimpleContainer(27)));
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>((id, inventory, data) -> ChestMenu.m_39246_(id, inventory, new SimpleContainer(54)));
    public static final MenuType<CraftingMenu> CRAFTING = new MenuType<>((id, inventory, data) -> new CraftingMenu(id, inventory, ContainerLevelAccess.NULL));

    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    public T create(int id, Inventory inventory, FriendlyByteBuf data) { return factory.create(id, inventory, data); }
}
