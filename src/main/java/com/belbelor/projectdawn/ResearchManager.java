/*
 * Defines the research topics with their item costs, and keeps each player's record of which
 * topics are unlocked. Unlock flags are booleans keyed by topic id inside one compound in the
 * player's persistent data. tryUnlock checks and spends the costs from an item handler before it
 * sets a flag, and has is the check StationRecipe uses to gate recipes by research id.
 */
package com.belbelor.projectdawn;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;

public final class ResearchManager {
    public static final String ELECTRONICS = "electronics";
    public static final String FIELD_MEDICINE = "field_medicine";
    public static final String ADVANCED_ENGINEERING = "advanced_engineering";

    /**
     * Name of the compound in the player's persistent data; renaming it would hide every existing
     * unlock.
     */
    private static final String ROOT = "projectdawn_research";

    private ResearchManager() {
    }

    public record Cost(Item item, int count) {
    }

    public record Topic(String id, String title, String description, List<Cost> costs) {
    }

    /**
     * Builds a new list on each call; the ids match the public constants, so has and tryUnlock use
     * the same keys.
     */
    public static List<Topic> topics() {
        return List.of(
                new Topic(
                        ELECTRONICS,
                        "Electronics",
                        "Unlocks circuit boards, computer parts and data hardware.",
                        List.of(
                                new Cost(ProjectDawn.ELECTRONIC_SCRAP.get(), 8),
                                new Cost(Items.f_42451_, 4),
                                new Cost(ProjectDawn.DAMAGED_MOTHERBOARD.get(), 1)
                        )
                ),
                new Topic(
                        FIELD_MEDICINE,
                        "Field Medicine",
                        "Unlocks clean bandages and advanced medpacks.",
                        List.of(
                                new Cost(ProjectDawn.SIMPLE_CLOTH.get(), 8),
                                new Cost(ProjectDawn.PAIN_KILLERS.get(), 2),
                                new Cost(Items.f_42787_, 2),
                                new Cost(Items.f_41953_, 1)
                        )
                ),
                new Topic(
                        ADVANCED_ENGINEERING,
                        "Advanced Engineering",
                        "Unlocks high-tier signal and workstation recipes.",
                        List.of(
                                new Cost(ProjectDawn.DATA_CHIP.get(), 3),
                                new Cost(ProjectDawn.SIGNAL_SHARD.get(), 2),
                                new Cost(ProjectDawn.CLASSIFIED_MILITARY_DOCUMENTS.get(), 1)
                        )
                )
        );
    }

    public static boolean has(ServerPlayer player, String id) {
        // A null or blank id means no research is needed, so it counts as unlocked; this is what
        // lets recipes without a research gate pass.
        if (id == null || id.isBlank()) {
            return true;
        }
        // Ids that were never unlocked read as false.
        return player.getPersistentData().m_128469_(ROOT).m_128471_(id);
    }

    public static boolean tryUnlock(ServerPlayer player, Topic topic, ItemStackHandler inventory) {
        // Nothing is consumed when the topic is already unlocked or any cost is short, and false
        // covers both cases.
        if (has(player, topic.id()) || !hasCosts(inventory, topic.costs())) {
            return false;
        }
        consumeCosts(inventory, topic.costs());
        CompoundTag research = player.getPersistentData().m_128469_(ROOT);
        research.m_128379_(topic.id(), true);
        // The compound is put back so the flag is stored even when the root compound did not exist
        // before this unlock.
        player.getPersistentData().m_128365_(ROOT, research);
        return true;
    }

    public static String costText(Topic topic) {
        // Example for Electronics: 8x, 4x and 1x, each followed by the item's display name, joined
        // with commas.
        return topic.costs().stream()
                .map(cost -> cost.count() + "x " + cost.item().m_41466_().getString())
                .collect(Collectors.joining(", "));
    }

    private static boolean hasCosts(ItemStackHandler inventory, List<Cost> costs) {
        // Each cost is counted across all slots; two costs naming the same item would each be
        // compared with the full total, not with what is left after the other.
        for (Cost cost : costs) {
            int found = 0;
            for (int slot = 0; slot < inventory.getSlots(); slot++) {
                if (inventory.getStackInSlot(slot).m_150930_(cost.item())) {
                    found += inventory.getStackInSlot(slot).m_41613_();
                }
            }
            if (found < cost.count()) {
                return false;
            }
        }
        return true;
    }

    private static void consumeCosts(ItemStackHandler inventory, List<Cost> costs) {
        for (Cost cost : costs) {
            int remaining = cost.count();
            // Takes from the lowest slots first; for example, a cost of 8 with 5 items in slot 0
            // and 6 in slot 2 extracts 5, then 3, leaving 3.
            for (int slot = 0; slot < inventory.getSlots() && remaining > 0; slot++) {
                if (inventory.getStackInSlot(slot).m_150930_(cost.item())) {
                    int extracted = Math.min(remaining, inventory.getStackInSlot(slot).m_41613_());
                    inventory.extractItem(slot, extracted, false);
                    remaining -= extracted;
                }
            }
        }
    }
}
