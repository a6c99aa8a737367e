/*
 * Menu for a workstation: nine station grid slots, one result slot and the player's 36 inventory
 * slots, plus three data slots that carry research flags as 1 or 0. On the server, refresh reloads
 * the flags from ResearchManager and shows a copy of the first matching recipe's output. Taking
 * that output calls craftCurrent, which consumes the ingredients and refreshes for the next craft.
 * Research stations produce no output and unlock topics through menu button ids instead. On the
 * client, refresh does nothing, so the flags arrive only through the data slots.
 */
package com.belbelor.projectdawn;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class WorkstationMenu extends AbstractContainerMenu {
    private final WorkstationBlockEntity station;
    private final Inventory playerInventory;
    private final SimpleContainer result = new SimpleContainer(1);
    private StationRecipe currentRecipe;
    private final DataSlot electronics = DataSlot.m_39401_();
    private final DataSlot medicine = DataSlot.m_39401_();
    private final DataSlot advanced = DataSlot.m_39401_();

    public WorkstationMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        // The client builds its menu from a block position read from the buffer.
        this(id, inventory, getStation(inventory, buffer.m_130135_()));
    }

    public WorkstationMenu(int id, Inventory inventory, WorkstationBlockEntity station) {
        super(ProjectDawn.WORKSTATION_MENU.get(), id);
        this.station = station;
        this.playerInventory = inventory;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Menu slots 0 to 8 map row by row onto handler slots 0 to 8, so the result slot
                // becomes index 9 and the player slots start at 10.
                m_38897_(new SlotItemHandler(station.items(), col + row * 3, 24 + col * 18, 38 + row * 18));
            }
        }
        // Research stations produce no output, so their result slot is moved off-screen.
        m_38897_(new Slot(result, 0, station.kind() == StationKind.RESEARCH ? -1000 : 98, 56) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            // One take is one craft, so the whole output is taken, even on a right-click.
            @Override public ItemStack m_6201_(int amount) { return super.m_6201_(m_7993_().m_41613_()); }
            // Ingredients are consumed before the superclass handles the take, and the refresh
            // inside craftCurrent puts the next result in place.
            @Override public void m_142406_(Player player, ItemStack stack) {
                craftCurrent(player);
                super.m_142406_(player, stack);
            }
        });
        addPlayerInventory(inventory);
        m_38895_(electronics);
        m_38895_(medicine);
        m_38895_(advanced);
        // Fills the flags and the first result on the server as soon as the menu opens.
        refresh();
    }

    private static WorkstationBlockEntity getStation(Inventory inventory, BlockPos pos) {
        if (inventory.f_35978_.m_9236_().m_7702_(pos) instanceof WorkstationBlockEntity station) return station;
        // Throws when the position holds no workstation entity.
        throw new IllegalStateException("Missing Project Dawn workstation at " + pos);
    }

    public StationKind kind() {
        return station.kind();
    }

    public String purpose() {
        return kind().purpose();
    }

    /**
     * Index 0 is electronics, 1 field medicine and 2 advanced engineering; any other index counts
     * as not researched.
     */
    public boolean researched(int index) {
        return switch (index) {
            case 0 -> electronics.m_6501_() == 1;
            case 1 -> medicine.m_6501_() == 1;
            case 2 -> advanced.m_6501_() == 1;
            default -> false;
        };
    }

    public boolean isRecipeUnlocked(StationRecipe recipe) {
        // A recipe with a null or blank research id is always unlocked, while an id outside the
        // three known topics never is.
        if (recipe.research() == null || recipe.research().isBlank()) return true;
        return switch (recipe.research()) {
            case ResearchManager.ELECTRONICS -> researched(0);
            case ResearchManager.FIELD_MEDICINE -> researched(1);
            case ResearchManager.ADVANCED_ENGINEERING -> researched(2);
            default -> false;
        };
    }

    public List<StationRecipe> visibleRecipes() {
        return StationRecipes.forStation(kind()).stream().filter(this::isRecipeUnlocked).toList();
    }

    @Override
    public void m_38946_() {
        // Refreshes before the superclass call, so that call sees current flags and the current
        // result.
        refresh();
        super.m_38946_();
    }

    private void refresh() {
        if (!(playerInventory.f_35978_ instanceof ServerPlayer serverPlayer)) {
            return;
        }
        electronics.m_6422_(ResearchManager.has(serverPlayer, ResearchManager.ELECTRONICS) ? 1 : 0);
        medicine.m_6422_(ResearchManager.has(serverPlayer, ResearchManager.FIELD_MEDICINE) ? 1 : 0);
        advanced.m_6422_(ResearchManager.has(serverPlayer, ResearchManager.ADVANCED_ENGINEERING) ? 1 : 0);
        // Research stations stop after the flags, so their hidden result slot is never filled.
        if (kind() == StationKind.RESEARCH) return;
        List<StationRecipe> recipes = StationRecipes.forStation(kind());
        // The first recipe in list order whose match succeeds wins.
        currentRecipe = recipes.stream().filter(recipe -> recipe.matches(station.items(), serverPlayer)).findFirst().orElse(null);
        // A copy is shown, so taking the result never alters the recipe's own output stack.
        result.m_6836_(0, currentRecipe == null ? ItemStack.f_41583_ : currentRecipe.output().m_41777_());
    }

    private void craftCurrent(Player player) {
        // Does nothing without a ServerPlayer or a matched recipe.
        if (!(player instanceof ServerPlayer serverPlayer) || currentRecipe == null) return;
        currentRecipe.consume(station.items(), serverPlayer);
        station.m_6596_();
        refresh();
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // Button ids are handled only on research stations and only on the server.
        if (kind() != StationKind.RESEARCH || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        List<ResearchManager.Topic> topics = ResearchManager.topics();
        // The id indexes the topic list; with three topics only 0, 1 and 2 are accepted.
        if (id < 0 || id >= topics.size()) {
            return false;
        }
        if (ResearchManager.tryUnlock(serverPlayer, topics.get(id), station.items())) {
            serverPlayer.m_5661_(Component.m_237113_("Research unlocked: " + topics.get(id).title()), true);
            refresh();
        } else if (ResearchManager.has(serverPlayer, topics.get(id).id())) {
            serverPlayer.m_5661_(Component.m_237113_("Research already unlocked."), true);
        } else {
            serverPlayer.m_5661_(Component.m_237113_("Required: " + ResearchManager.costText(topics.get(id))), true);
        }
        // Any valid id counts as handled, even when the unlock fails and only the requirement
        // message is sent.
        return true;
    }

    private void addPlayerInventory(Inventory inventory) {
        // Menu slots 10 to 36 hold player inventory slots 9 to 35, and menu slots 37 to 45 hold
        // inventory slots 0 to 8, the bottom row.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 46 + col * 18, 108 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 46 + col * 18, 166));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack original = slot.m_7993_();
        ItemStack copy = original.m_41777_();
        // Grid and result stacks go into the player slots, filled from the end; player stacks go
        // only into grid slots 0 to 8, never into the result.
        if (index < 10) {
            if (!m_38903_(original, 10, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!m_38903_(original, 0, 9, false)) {
            return ItemStack.f_41583_;
        }
        if (original.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        // Shift-clicking the result must consume the ingredients like a normal take; what did not
        // fit the inventory is dropped, since the next result replaces it.
        if (index == 9) {
            // For slot 9 the result is taken here after the move, and any remainder still in the
            // original stack goes to the player.
            slot.m_142406_(player, original);
            player.m_36176_(original, false);
        }
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is checked against the station's own level, position and block.
        return m_38889_(ContainerLevelAccess.m_39289_(station.m_58904_(), station.m_58899_()), player, station.m_58900_().m_60734_());
    }
}
