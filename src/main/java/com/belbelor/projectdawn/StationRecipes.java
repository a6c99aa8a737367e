/*
 * Builds the fixed table of workstation recipes. Each entry pairs a StationKind with an output
 * ItemStack, a list of item and count ingredients, and a research id, where null means no research
 * gate. The private in and recipe helpers accept either an Item or a Block and reduce blocks to an
 * Item before building StationRecipe.IngredientCount and StationRecipe values. all() rebuilds the
 * whole table on every call and returns it unmodifiable, in insertion order and grouped by
 * station; forStation filters that result. Many recipes consume the outputs of other recipes, so
 * stations form chains such as small medpacks feeding medium and giant ones.
 */
package com.belbelor.projectdawn;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

/**
 * Every workstation recipe, in one table.
 */
public final class StationRecipes {

    /**
     * Holds only static members; the private constructor keeps instances from being made.
     */
    private StationRecipes() {}

    /**
     * Short factory so each table row reads as in(item, count); the count goes straight into
     * IngredientCount as the amount consumed per craft.
     */
    private static StationRecipe.IngredientCount in(Item item, int count) {
        return new StationRecipe.IngredientCount(item, count);
    }

    /**
     * Block variant reduces the block to an Item with m_5456_, so ingredients are held as Items
     * whether an Item or a Block was passed. Java picks the overload at compile time from the
     * argument's static type, so block and item registry entries can be mixed in one call.
     */
    private static StationRecipe.IngredientCount in(Block block, int count) {
        return in(block.m_5456_(), count);
    }

    /**
     * Puts result and count into the output ItemStack, so count is the stack size one craft
     * yields, e.g. 4 for BASIC_WIRE. List.of copies the varargs array into an unmodifiable list
     * and throws NullPointerException if any ingredient is null. requiredResearch moves to the
     * last constructor argument.
     */
    private static StationRecipe recipe(StationKind station, Item result, int count,
            String requiredResearch, StationRecipe.IngredientCount... ingredients) {
        return new StationRecipe(station, new ItemStack(result, count),
                List.of(ingredients), requiredResearch);
    }

    /**
     * Block-output variant converts the block with m_5456_ and delegates, so both overloads build
     * the ItemStack the same way.
     */
    private static StationRecipe recipe(StationKind station, Block result, int count,
            String requiredResearch, StationRecipe.IngredientCount... ingredients) {
        return recipe(station, result.m_5456_(), count, requiredResearch, ingredients);
    }

    /** All stations' recipes, grouped by station; a null research id means no research is required. */
    public static List<StationRecipe> all() {
        // Mutable builder filled section by section; its order carries through to the returned
        // list and to forStation's results.
        List<StationRecipe> all = new ArrayList<>();

        // --- Field: basics and medical supplies ---
        all.add(recipe(StationKind.FIELD, ProjectDawn.BASIC_WIRE.get(), 4, null,
                in(Items.f_151052_, 1), in(ProjectDawn.SCRAP_METAL_NUGGET.get(), 2)));
        // The Items.f_42518_ ingredient is also an output of a REFINERY recipe below (2 per
        // craft), so tape can be supplied from that station.
        all.add(recipe(StationKind.FIELD, ProjectDawn.DUCT_TAPE.get(), 2, null,
                in(ProjectDawn.SIMPLE_CLOTH.get(), 2), in(Items.f_42518_, 1)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.PAIN_KILLERS.get(), 1, null,
                in(Items.f_42787_, 2), in(Items.f_42501_, 4), in(Items.f_42590_, 2), in(Items.f_41953_, 1)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.DOUGH_RAW_BREAD.get(), 2, null,
                in(Items.f_42405_, 3), in(Items.f_42447_, 1)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.DIRTY_BANDAGE.get(), 1, null,
                in(ProjectDawn.SIMPLE_CLOTH.get(), 3), in(Items.f_42583_, 1)));
        // The first five FIELD recipes above have a null research id; from here to the end of the
        // section every FIELD recipe requires ResearchManager.FIELD_MEDICINE.
        all.add(recipe(StationKind.FIELD, ProjectDawn.ADRENALINE_SHOT.get(), 1,
                ResearchManager.FIELD_MEDICINE, in(Items.f_42590_, 1), in(Items.f_42619_, 2),
                in(Items.f_42451_, 3), in(Items.f_42501_, 3), in(Items.f_42787_, 2)));
        // SMALL_MEDPACK is consumed here but its recipe is added further down; position in the
        // list does not matter because ingredients name items, not earlier recipes.
        all.add(recipe(StationKind.FIELD, ProjectDawn.AI_2_MEDKIT.get(), 1,
                ResearchManager.FIELD_MEDICINE, in(ProjectDawn.SMALL_MEDPACK.get(), 2),
                in(ProjectDawn.PAIN_KILLERS.get(), 3), in(ProjectDawn.ADRENALINE_SHOT.get(), 1),
                in(Items.f_42416_, 2)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.BLOOD_BAG.get(), 1, ResearchManager.FIELD_MEDICINE,
                in(ProjectDawn.SMALL_MEDPACK.get(), 1), in(Items.f_42590_, 2), in(Items.f_42451_, 4),
                in(Items.f_42749_, 4), in(Items.f_42787_, 1)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.SMALL_MEDPACK.get(), 1, ResearchManager.FIELD_MEDICINE,
                in(ProjectDawn.SIMPLE_CLOTH.get(), 6), in(ProjectDawn.PAIN_KILLERS.get(), 2),
                in(ProjectDawn.DUCT_TAPE.get(), 2), in(Items.f_42787_, 1)));
        all.add(recipe(StationKind.FIELD, ProjectDawn.MEDIUM_MEDPACK.get(), 1, ResearchManager.FIELD_MEDICINE,
                in(ProjectDawn.SMALL_MEDPACK.get(), 2), in(ProjectDawn.PAIN_KILLERS.get(), 3),
                in(ProjectDawn.ADRENALINE_SHOT.get(), 1), in(ProjectDawn.DUCT_TAPE.get(), 2),
                in(Items.f_42787_, 2)));
        // Worked cost: 2 MEDIUM_MEDPACK need 2 small each (4), the AI_2_MEDKIT needs 2 and the
        // BLOOD_BAG 1, so one GIANT_MEDPACK uses 7 SMALL_MEDPACK, which at 6 SIMPLE_CLOTH each is
        // 42 cloth.
        all.add(recipe(StationKind.FIELD, ProjectDawn.GIANT_MEDPACK.get(), 1, ResearchManager.FIELD_MEDICINE,
                in(ProjectDawn.MEDIUM_MEDPACK.get(), 2), in(ProjectDawn.AI_2_MEDKIT.get(), 1),
                in(ProjectDawn.ADRENALINE_SHOT.get(), 2), in(ProjectDawn.DUCT_TAPE.get(), 6),
                in(ProjectDawn.BLOOD_BAG.get(), 1)));

        // --- Repair: polished parts, gunparts and watches ---
        all.add(recipe(StationKind.REPAIR, ProjectDawn.POLISHED_GEAR.get(), 1, null,
                in(ProjectDawn.BROKEN_RUSTY_GEAR.get(), 2), in(ProjectDawn.SCRAP_METAL_INGOT.get(), 1)));
        // Every REPAIR recipe has a null research id. Rusty nails convert at 4 in, 4 out, plus 1
        // of Items.f_42749_ per craft.
        all.add(recipe(StationKind.REPAIR, ProjectDawn.POLISHED_NAILS.get(), 4, null,
                in(ProjectDawn.RUSTY_NAILS.get(), 4), in(Items.f_42749_, 1)));
        all.add(recipe(StationKind.REPAIR, ProjectDawn.POLISHED_SCREW.get(), 2, null,
                in(ProjectDawn.RUSTY_SCREW.get(), 2), in(Items.f_42749_, 1)));
        all.add(recipe(StationKind.REPAIR, ProjectDawn.POLISHED_SPRING.get(), 1, null,
                in(ProjectDawn.RUSTY_SPRING.get(), 1), in(ProjectDawn.SCRAP_METAL_NUGGET.get(), 2)));
        all.add(recipe(StationKind.REPAIR, ProjectDawn.SIMPLE_GUNPARTS.get(), 1, null,
                in(ProjectDawn.POLISHED_SPRING.get(), 1), in(ProjectDawn.POLISHED_SCREW.get(), 2),
                in(ProjectDawn.RUSTY_METAL_SHARD.get(), 3)));
        // Worked cost: 2 SIMPLE_GUNPARTS need 2 POLISHED_SPRING, 4 POLISHED_SCREW and 6
        // RUSTY_METAL_SHARD; at 2 screws per craft the screws take 2 crafts, or 4 RUSTY_SCREW.
        all.add(recipe(StationKind.REPAIR, ProjectDawn.MEDIUM_GUNPARTS.get(), 1, null,
                in(ProjectDawn.SIMPLE_GUNPARTS.get(), 2), in(ProjectDawn.POLISHED_GEAR.get(), 1),
                in(ProjectDawn.GUN_BARREL_PART.get(), 1)));
        // Uses only Items constants, with no ProjectDawn items among its ingredients.
        all.add(recipe(StationKind.REPAIR, ProjectDawn.BROKEN_WATCH.get(), 1, null,
                in(Items.f_42587_, 4), in(Items.f_42749_, 4), in(Items.f_42027_, 1), in(Items.f_42451_, 1)));

        // --- Electronics: PC parts ---
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.ELECTRONIC_SCRAP.get(), 2,
                ResearchManager.ELECTRONICS, in(ProjectDawn.BASIC_WIRE.get(), 2), in(ProjectDawn.SCRAP_METAL_NUGGET.get(), 2)));
        // Every ELECTRONICS recipe requires ResearchManager.ELECTRONICS. Both scrap steps give 2
        // per craft, so each CIRCUIT_SCRAP costs 1 ELECTRONIC_SCRAP and 1 of Items.f_42451_, which
        // traces back to 1 BASIC_WIRE and 1 SCRAP_METAL_NUGGET.
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.CIRCUIT_SCRAP.get(), 2,
                ResearchManager.ELECTRONICS, in(ProjectDawn.ELECTRONIC_SCRAP.get(), 2), in(Items.f_42451_, 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.DAMAGED_MOTHERBOARD.get(), 1,
                ResearchManager.ELECTRONICS, in(ProjectDawn.CIRCUIT_SCRAP.get(), 3), in(ProjectDawn.SCRAP_METAL_INGOT.get(), 2),
                in(ProjectDawn.BASIC_WIRE.get(), 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.MOTHERBOARD.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.DAMAGED_MOTHERBOARD.get(), 1), in(ProjectDawn.CIRCUIT_SCRAP.get(), 4),
                in(ProjectDawn.BASIC_WIRE.get(), 4)));
        // Uses the same three ingredient types as DATA_CHIP below, needing one fewer
        // CIRCUIT_SCRAP.
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.CPU.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.CIRCUIT_SCRAP.get(), 3), in(Items.f_42417_, 1), in(Items.f_42692_, 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.RAM_8GB.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.CIRCUIT_SCRAP.get(), 2), in(ProjectDawn.DATA_CHIP.get(), 1)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.POWER_SUPPLY.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.BASIC_WIRE.get(), 6), in(ProjectDawn.SCRAP_METAL_INGOT.get(), 3),
                in(Items.f_42451_, 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.SINGLE_FAN.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.SCRAP_METAL_INGOT.get(), 2), in(ProjectDawn.BASIC_WIRE.get(), 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.CPU_FAN.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.SINGLE_FAN.get(), 1), in(ProjectDawn.POLISHED_SCREW.get(), 2),
                in(ProjectDawn.BASIC_WIRE.get(), 2)));
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.SMALL_GPU.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.CIRCUIT_SCRAP.get(), 4), in(ProjectDawn.SINGLE_FAN.get(), 1),
                in(ProjectDawn.DATA_CHIP.get(), 1)));
        // Added after RAM_8GB and SMALL_GPU even though both consume it; list position does not
        // order crafting.
        all.add(recipe(StationKind.ELECTRONICS, ProjectDawn.DATA_CHIP.get(), 1, ResearchManager.ELECTRONICS,
                in(ProjectDawn.CIRCUIT_SCRAP.get(), 4), in(Items.f_42692_, 2), in(Items.f_42417_, 1)));

        // --- Advanced: late-game components and eclipse blocks ---
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.BIG_GPU.get(), 1, ResearchManager.ADVANCED_ENGINEERING,
                in(ProjectDawn.SMALL_GPU.get(), 2), in(ProjectDawn.CPU_FAN.get(), 2),
                in(ProjectDawn.DATA_CHIP.get(), 2)));
        // Every ADVANCED recipe requires ResearchManager.ADVANCED_ENGINEERING.
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.COMPLEX_GUNPARTS.get(), 1, ResearchManager.ADVANCED_ENGINEERING,
                in(ProjectDawn.MEDIUM_GUNPARTS.get(), 2), in(ProjectDawn.POLISHED_GEAR.get(), 2),
                in(ProjectDawn.DATA_CHIP.get(), 1)));
        // Worked cost in DATA_CHIP: 2 RAM_8GB use 1 each, and BIG_GPU uses 2 directly plus 1 in
        // each of its 2 SMALL_GPU, for 6 chips per PC_COMPLETE.
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.PC_COMPLETE.get(), 1, ResearchManager.ADVANCED_ENGINEERING,
                in(ProjectDawn.MOTHERBOARD.get(), 1), in(ProjectDawn.CPU.get(), 1),
                in(ProjectDawn.RAM_8GB.get(), 2), in(ProjectDawn.POWER_SUPPLY.get(), 1),
                in(ProjectDawn.BIG_GPU.get(), 1)));
        // The only recipe in this table that outputs SIGNAL_DUST, 4 per SIGNAL_SHARD; the
        // INDUSTRIAL eclipse blocks below consume this dust, so they lean on an
        // ADVANCED_ENGINEERING recipe even though their own research id is null.
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.SIGNAL_DUST.get(), 4, ResearchManager.ADVANCED_ENGINEERING,
                in(ProjectDawn.SIGNAL_SHARD.get(), 1)));
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.SECRET_MILITARY_DOCUMENTS.get(), 1,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.CLASSIFIED_MILITARY_DOCUMENTS.get(), 2),
                in(ProjectDawn.DATA_CHIP.get(), 4), in(Items.f_42516_, 8), in(ProjectDawn.OBELISK_FRAGMENT.get(), 1)));
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.ECLIPSE_STAR.get(), 1, ResearchManager.ADVANCED_ENGINEERING,
                in(Items.f_42686_, 1), in(ProjectDawn.OBELISK_FRAGMENT.get(), 2),
                in(ProjectDawn.SIGNAL_SHARD.get(), 8), in(ProjectDawn.DATA_CHIP.get(), 4)));
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.ECLIPSED_BLACKSTONE.get(), 4,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.ECLIPSE_BLACKSTONE.get(), 4),
                in(ProjectDawn.SIGNAL_DUST.get(), 2)));
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.TAINTED_BLACKSTONE.get(), 4,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.ECLIPSED_BLACKSTONE.get(), 4),
                in(Items.f_42583_, 8), in(ProjectDawn.SIGNAL_DUST.get(), 2)));
        // Each tier converts 4 blocks into 4 of the next: ECLIPSE_BLACKSTONE to ECLIPSED to
        // TAINTED to REFINED. So 4 REFINED_ECLIPSE use 4 starting blocks, 4 SIGNAL_DUST over the
        // two middle steps, 8 of Items.f_42583_, 8 of Items.f_42692_ and 1 SIGNAL_SHARD.
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.REFINED_ECLIPSE.get(), 4,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.TAINTED_BLACKSTONE.get(), 4),
                in(Items.f_42692_, 8), in(ProjectDawn.SIGNAL_SHARD.get(), 1)));
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.CRYSTALLINE_ECLIPSE_BLOCK.get(), 1,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.ECLIPSE_AMETHYST.get(), 4),
                in(ProjectDawn.REFINED_ECLIPSE.get(), 4), in(ProjectDawn.SIGNAL_SHARD.get(), 2)));
        // Pulls from three stations: ECLIPSE_STAR and SECRET_MILITARY_DOCUMENTS from ADVANCED,
        // CRYING_ECLIPSE_OBSIDIAN from INDUSTRIAL, and the crystalline blocks built on
        // ECLIPSE_AMETHYST from INDUSTRIAL.
        all.add(recipe(StationKind.ADVANCED, ProjectDawn.ECLIPSE_CORE_BLOCK.get(), 1,
                ResearchManager.ADVANCED_ENGINEERING, in(ProjectDawn.ECLIPSE_STAR.get(), 1),
                in(ProjectDawn.CRYSTALLINE_ECLIPSE_BLOCK.get(), 4), in(ProjectDawn.CRYING_ECLIPSE_OBSIDIAN.get(), 4),
                in(ProjectDawn.SECRET_MILITARY_DOCUMENTS.get(), 1)));
        all.add(recipe(StationKind.ADVANCED, Items.f_42585_, 1, ResearchManager.ADVANCED_ENGINEERING,
                in(Items.f_42593_, 2), in(Items.f_42417_, 1)));
        all.add(recipe(StationKind.ADVANCED, Items.f_42419_, 1, ResearchManager.ADVANCED_ENGINEERING,
                in(Items.f_42415_, 4), in(Items.f_42448_, 4), in(Items.f_42691_, 1)));
        // Consumes 8 of the previous recipe's output, so one craft traces back to 32 of
        // Items.f_42415_, 32 of Items.f_42448_, 8 of Items.f_42691_ and 1 of Items.f_41912_.
        all.add(recipe(StationKind.ADVANCED, Items.f_42418_, 1, ResearchManager.ADVANCED_ENGINEERING,
                in(Items.f_42419_, 8), in(Items.f_41912_, 1)));

        // --- Cooking: bread, canned food and MREs ---
        all.add(recipe(StationKind.COOKING, ProjectDawn.BAKED_LOAF_OF_BREAD.get(), 1, null,
                in(ProjectDawn.DOUGH_RAW_BREAD.get(), 1)));
        // Every COOKING recipe has a null research id, and each of the seven CANNED_ recipes takes
        // 3 of Items.f_42749_ plus its filling.
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_BEANS.get(), 1, null,
                in(Items.f_42399_, 1), in(Items.f_42674_, 2), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_FISH.get(), 1, null,
                in(Items.f_42530_, 2), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_COCONUT.get(), 1, null,
                in(Items.f_42575_, 4), in(Items.f_42501_, 1), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_LAMB.get(), 1, null,
                in(Items.f_42659_, 2), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_PEACHES.get(), 1, null,
                in(Items.f_42780_, 4), in(Items.f_42501_, 1), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_PORC.get(), 1, null,
                in(Items.f_42486_, 2), in(Items.f_42749_, 3)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.CANNED_STEAK.get(), 1, null,
                in(Items.f_42580_, 2), in(Items.f_42749_, 3)));
        // MREs combine canned goods and BAKED_LOAF_OF_BREAD from this section; one loaf takes 1
        // DOUGH_RAW_BREAD, and the FIELD dough recipe yields 2.
        all.add(recipe(StationKind.COOKING, ProjectDawn.MRE_BEEFSTEW.get(), 1, null,
                in(ProjectDawn.CANNED_STEAK.get(), 1), in(ProjectDawn.CANNED_BEANS.get(), 1),
                in(ProjectDawn.BAKED_LOAF_OF_BREAD.get(), 1)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.MRE_CHICKEN.get(), 1, null,
                in(Items.f_42582_, 2), in(ProjectDawn.BAKED_LOAF_OF_BREAD.get(), 1),
                in(ProjectDawn.CANNED_PEACHES.get(), 1)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.MRE_FIELDPASTA.get(), 1, null,
                in(ProjectDawn.BAKED_LOAF_OF_BREAD.get(), 1), in(Items.f_42734_, 1),
                in(ProjectDawn.CANNED_BEANS.get(), 1)));
        all.add(recipe(StationKind.COOKING, ProjectDawn.MRE_PROTEINPACK.get(), 1, null,
                in(ProjectDawn.CANNED_FISH.get(), 1), in(ProjectDawn.CANNED_LAMB.get(), 1),
                in(ProjectDawn.CANNED_COCONUT.get(), 1)));
        // Starts a two-step chain: this output feeds the next recipe, which yields Items.f_42691_,
        // consumed by an ADVANCED recipe, while Items.f_42048_ is also consumed by the last two
        // REFINERY recipes.
        all.add(recipe(StationKind.COOKING, Items.f_42048_, 1, null, in(Items.f_42594_, 1)));
        all.add(recipe(StationKind.COOKING, Items.f_42691_, 1, null, in(Items.f_42048_, 1)));

        // --- Industrial: metals and the eclipse stone line ---
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.SCRAP_METAL_INGOT.get(), 1, null,
                in(ProjectDawn.RUSTY_METAL_SHARD.get(), 6), in(Items.f_42413_, 1)));
        // POLISHED_GEAR also has a REPAIR recipe yielding 1 from 2 BROKEN_RUSTY_GEAR and 1
        // SCRAP_METAL_INGOT; both entries stay in the table, and forStation returns only the one
        // for the station asked for.
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.POLISHED_GEAR.get(), 2, null,
                in(ProjectDawn.BROKEN_RUSTY_GEAR.get(), 3), in(Items.f_42416_, 2), in(Items.f_42413_, 1)));
        // Converts one for one; the output feeds ECLIPSE_BLACKSTONE below at 8 per craft.
        all.add(recipe(StationKind.INDUSTRIAL, Items.f_42755_, 1, null, in(Items.f_151034_, 1)));
        all.add(recipe(StationKind.INDUSTRIAL, Items.f_42051_, 4, null,
                in(Items.f_42170_, 4), in(Items.f_42448_, 4), in(Items.f_151035_, 1)));
        // Yields 2 per craft; the output is consumed by CPU, DATA_CHIP and REFINED_ECLIPSE, the
        // last needing 8, or 4 crafts here.
        all.add(recipe(StationKind.INDUSTRIAL, Items.f_42692_, 2, null,
                in(Items.f_151047_, 8), in(Items.f_151049_, 1)));
        // The Items.f_42525_ input is produced by a REFINERY recipe at 2 per craft, so one craft
        // here takes 2 refinery crafts.
        all.add(recipe(StationKind.INDUSTRIAL, Items.f_42054_, 1, null, in(Items.f_42525_, 4)));
        // One SIGNAL_DUST yields 8 blocks, so each block costs an eighth of a dust plus 1 of
        // Items.f_42755_.
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_BLACKSTONE.get(), 8, null,
                in(Items.f_42755_, 8), in(ProjectDawn.SIGNAL_DUST.get(), 1)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_BLACKSTONE_BRICKS.get(), 4, null,
                in(ProjectDawn.ECLIPSE_BLACKSTONE.get(), 4)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_GILDED_BLACKSTONE.get(), 1, null,
                in(ProjectDawn.ECLIPSE_BLACKSTONE.get(), 1), in(Items.f_42417_, 4)));
        // Bricks convert 4 to 4, so one chiseled block costs 2 ECLIPSE_BLACKSTONE.
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.CHISELED_ECLIPSE_BLACKSTONE.get(), 1, null,
                in(ProjectDawn.ECLIPSE_BLACKSTONE_BRICKS.get(), 2)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.POLISHED_ECLIPSE_BLACKSTONE.get(), 4, null,
                in(ProjectDawn.ECLIPSE_BLACKSTONE.get(), 4)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_BASALT.get(), 4, null,
                in(Items.f_42051_, 4), in(ProjectDawn.SIGNAL_DUST.get(), 1)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.SMOOTH_ECLIPSE_BASALT.get(), 4, null,
                in(ProjectDawn.ECLIPSE_BASALT.get(), 4)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_OBSIDIAN.get(), 4, null,
                in(Items.f_41999_, 4), in(ProjectDawn.SIGNAL_SHARD.get(), 1)));
        // ECLIPSE_CORE_BLOCK consumes exactly one craft's worth (4) of this output.
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.CRYING_ECLIPSE_OBSIDIAN.get(), 4, null,
                in(ProjectDawn.ECLIPSE_OBSIDIAN.get(), 4), in(Items.f_42586_, 1)));
        all.add(recipe(StationKind.INDUSTRIAL, ProjectDawn.ECLIPSE_AMETHYST.get(), 4, null,
                in(Items.f_150998_, 4), in(ProjectDawn.SIGNAL_DUST.get(), 2)));

        // --- Refinery ---
        all.add(recipe(StationKind.REFINERY, Items.f_42518_, 2, null,
                in(Items.f_42583_, 4), in(Items.f_42413_, 1)));
        // The only REFINERY recipe with a research id; its output feeds two more refinery recipes
        // below.
        all.add(recipe(StationKind.REFINERY, Items.f_42403_, 3, ResearchManager.ADVANCED_ENGINEERING,
                in(Items.f_42414_, 2), in(Items.f_42484_, 1), in(ProjectDawn.SIGNAL_DUST.get(), 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42049_, 1, null,
                in(Items.f_42499_, 6), in(Items.f_41830_, 2), in(Items.f_42583_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42050_, 1, null,
                in(Items.f_42499_, 6), in(Items.f_42329_, 2), in(Items.f_42583_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42525_, 2, null,
                in(Items.f_42451_, 1), in(Items.f_42403_, 1), in(Items.f_151049_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42588_, 1, null,
                in(Items.f_41953_, 1), in(Items.f_41952_, 2), in(Items.f_42049_, 1), in(Items.f_42499_, 1)));
        // Worked cost: 4 of Items.f_42403_ need 2 crafts of the gated recipe, at 3 per craft with
        // 1 left over, so 2 SIGNAL_DUST are spent.
        all.add(recipe(StationKind.REFINERY, Items.f_42593_, 1, null,
                in(Items.f_42403_, 4), in(Items.f_42613_, 4), in(Items.f_42413_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42542_, 1, null,
                in(Items.f_42518_, 1), in(Items.f_42593_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_41954_, 1, null,
                in(Items.f_41953_, 3), in(Items.f_42093_, 1), in(Items.f_42050_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_41955_, 1, null,
                in(Items.f_41952_, 3), in(Items.f_42093_, 1), in(Items.f_42050_, 1)));
        // Worked cost: 8 of Items.f_41954_ need 24 of Items.f_41953_, 8 of Items.f_42093_ and 8 of
        // Items.f_42050_, the last built from 48 of Items.f_42499_.
        all.add(recipe(StationKind.REFINERY, Items.f_42488_, 1, null, in(Items.f_41954_, 8), in(Items.f_42048_, 1)));
        all.add(recipe(StationKind.REFINERY, Items.f_42541_, 1, null, in(Items.f_41955_, 8), in(Items.f_42048_, 1)));

        // List.copyOf returns an unmodifiable list, so callers cannot add to or remove from the
        // table; each call builds new recipe objects.
        return List.copyOf(all);
    }

    /** The recipes a single station offers. */
    public static List<StationRecipe> forStation(StationKind station) {
        // Rebuilds the full table on every call, then keeps matching entries in table order,
        // compared with ==. A station with no recipes gives an empty list, and Stream.toList
        // returns it unmodifiable.
        return all().stream().filter(recipe -> recipe.station() == station).toList();
    }
}
