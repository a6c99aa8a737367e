/*
 * Describes one station recipe: the station it belongs to, the output stack, item-count
 * ingredients and an optional research id. matches checks the player's research and that the
 * handler's slots together hold enough of each ingredient; consume then removes them and hands
 * back crafting remainders. consume does not check again, so callers are expected to call matches
 * first.
 */
package com.belbelor.projectdawn;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public record StationRecipe(StationKind station, ItemStack output, List<StationRecipe.IngredientCount> ingredients,
        String research) {
    public record IngredientCount(Item item, int count) {
    }

    public boolean matches(ItemStackHandler inventory, ServerPlayer player) {
        // A null or blank research id always passes this gate.
        if (!ResearchManager.has(player, research)) {
            return false;
        }
        for (IngredientCount ingredient : ingredients) {
            int found = 0;
            // Counts are summed over all slots, so ingredients split across several stacks still
            // match.
            for (int slot = 0; slot < inventory.getSlots(); slot++) {
                ItemStack stack = inventory.getStackInSlot(slot);
                if (stack.m_150930_(ingredient.item())) {
                    found += stack.m_41613_();
                }
            }
            if (found < ingredient.count()) {
                return false;
            }
        }
        return true;
    }

    public void consume(ItemStackHandler inventory, ServerPlayer player) {
        for (IngredientCount ingredient : ingredients) {
            int remaining = ingredient.count();
            for (int slot = 0; slot < inventory.getSlots() && remaining > 0; slot++) {
                ItemStack stack = inventory.getStackInSlot(slot);
                if (stack.m_150930_(ingredient.item())) {
                    int amount = Math.min(remaining, stack.m_41613_());
                    // A one-item copy is taken before extraction, because extraction may empty the
                    // slot's stack, and the remainder could then no longer be read from it.
                    ItemStack consumedUnit = stack.m_41777_();
                    consumedUnit.m_41764_(1);
                    inventory.extractItem(slot, amount, false);
                    // Hand back one crafting remainder per consumed item, dropping it if nothing has room.
                    if (consumedUnit.hasCraftingRemainingItem()) {
                        // Example: extracting 3 of an item that has a remainder makes three
                        // separate inserts of one remainder each.
                        for (int index = 0; index < amount; index++) {
                            ItemStack remainder = ItemHandlerHelper.insertItemStacked(
                                    inventory,
                                    consumedUnit.getCraftingRemainingItem().m_41777_(),
                                    false
                            );
                            // Leftovers go to the player's inventory first and are dropped at the
                            // player only when that also fails.
                            if (!remainder.m_41619_() && !player.m_150109_().m_36054_(remainder)) {
                                player.m_36176_(remainder, false);
                            }
                        }
                    }
                    remaining -= amount;
                }
            }
        }
    }
}
