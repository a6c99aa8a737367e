// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their minecraft ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().m_41487_(16));
    public static final Item f_42590_ = register("glass_bottle", new Item.Properties());
    public static final Item f_150998_ = register("amethyst_block", new Item.Properties());
    public static final Item f_151034_ = register("deepslate", new Item.Properties());
    public static final Item f_151035_ = register("cobbled_deepslate", new Item.Properties());
    public static final Item f_151047_ = register("calcite", new Item.Properties());
    public static final Item f_151049_ = register("amethyst_shard", new Item.Properties());
    public static final Item f_151052_ = register("copper_ingot", new Item.Properties());
    public static final Item f_41830_ = register("sand", new Item.Properties());
    public static final Item f_41912_ = register("gold_block", new Item.Properties());
    public static final Item f_41952_ = register("brown_mushroom", new Item.Properties());
    public static final Item f_41953_ = register("red_mushroom", new Item.Properties());
    public static final Item f_41954_ = register("crimson_fungus", new Item.Properties());
    public static final Item f_41955_ = register("warped_fungus", new Item.Properties());
    public static final Item f_41999_ = register("obsidian", new Item.Properties());
    public static final Item f_42027_ = register("glass_pane", new Item.Properties());
    public static final Item f_42048_ = register("netherrack", new Item.Properties());
    public static final Item f_42049_ = register("soul_sand", new Item.Properties());
    public static final Item f_42050_ = register("soul_soil", new Item.Properties());
    public static final Item f_42051_ = register("basalt", new Item.Properties());
    public static final Item f_42054_ = register("glowstone", new Item.Properties());
    public static final Item f_42093_ = register("mycelium", new Item.Properties());
    public static final Item f_42170_ = register("andesite", new Item.Properties());
    public static final Item f_42329_ = register("dirt", new Item.Properties());
    public static final Item f_42399_ = register("bowl", new Item.Properties());
    public static final Item f_42403_ = register("gunpowder", new Item.Properties());
    public static final Item f_42405_ = register("wheat", new Item.Properties());
    public static final Item f_42413_ = register("coal", new Item.Properties());
    public static final Item f_42414_ = register("charcoal", new Item.Properties());
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42416_ = register("iron_ingot", new Item.Properties());
    public static final Item f_42417_ = register("gold_ingot", new Item.Properties());
    /**
     * No fire resistance is set for netherite ingot or scrap, unlike Minecraft, where both survive
     * fire and lava.
     */
    public static final Item f_42418_ = register("netherite_ingot", new Item.Properties());
    public static final Item f_42419_ = register("netherite_scrap", new Item.Properties());
    public static final Item f_42447_ = register("water_bucket", new Item.Properties().m_41487_(1).craftRemainder(BUCKET));
    public static final Item f_42448_ = register("lava_bucket", new Item.Properties().m_41487_(1).craftRemainder(BUCKET));
    public static final Item f_42451_ = register("redstone", new Item.Properties());
    public static final Item f_42484_ = register("flint", new Item.Properties());
    /**
     * None of the foods in this list carry food properties, so using them starts no eating. In
     * Minecraft, cooked meats and fish, baked potato, carrot, melon slice, rotten flesh, sweet
     * berries, beetroot soup and honey bottle are all edible.
     */
    public static final Item f_42486_ = register("cooked_porkchop", new Item.Properties());
    public static final Item f_42488_ = register("crimson_nylium", new Item.Properties());
    public static final Item f_42499_ = register("bone_meal", new Item.Properties());
    public static final Item f_42501_ = register("sugar", new Item.Properties());
    public static final Item f_42516_ = register("paper", new Item.Properties());
    public static final Item f_42518_ = register("slime_ball", new Item.Properties());
    public static final Item f_42525_ = register("glowstone_dust", new Item.Properties());
    public static final Item f_42530_ = register("cooked_cod", new Item.Properties());
    public static final Item f_42541_ = register("warped_nylium", new Item.Properties());
    public static final Item f_42542_ = register("magma_cream", new Item.Properties());
    public static final Item f_42575_ = register("melon_slice", new Item.Properties());
    public static final Item f_42580_ = register("cooked_beef", new Item.Properties());
    public static final Item f_42582_ = register("cooked_chicken", new Item.Properties());
    public static final Item f_42583_ = register("rotten_flesh", new Item.Properties());
    public static final Item f_42585_ = register("blaze_rod", new Item.Properties());
    public static final Item f_42586_ = register("ghast_tear", new Item.Properties());
    public static final Item f_42587_ = register("gold_nugget", new Item.Properties());
    public static final Item f_42588_ = register("nether_wart", new Item.Properties());
    public static final Item f_42593_ = register("blaze_powder", new Item.Properties());
    public static final Item f_42594_ = register("cobblestone", new Item.Properties());
    public static final Item f_42613_ = register("fire_charge", new Item.Properties());
    public static final Item f_42619_ = register("carrot", new Item.Properties());
    public static final Item f_42659_ = register("cooked_mutton", new Item.Properties());
    public static final Item f_42674_ = register("baked_potato", new Item.Properties());
    /**
     * The nether star here is common with no glint, whereas Minecraft's is uncommon and always
     * glints.
     */
    public static final Item f_42686_ = register("nether_star", new Item.Properties());
    public static final Item f_42691_ = register("nether_brick", new Item.Properties());
    public static final Item f_42692_ = register("quartz", new Item.Properties());
    public static final Item f_42734_ = register("beetroot_soup", new Item.Properties().m_41487_(1));
    public static final Item f_42749_ = register("iron_nugget", new Item.Properties());
    public static final Item f_42755_ = register("blackstone", new Item.Properties());
    public static final Item f_42780_ = register("sweet_berries", new Item.Properties());
    public static final Item f_42787_ = register("honey_bottle", new Item.Properties().m_41487_(16).craftRemainder(f_42590_));

    private Items() {}

    private static Item register(String id, Item.Properties properties) {
        // Every entry is a plain Item, so block entries such as sand, dirt or obsidian place
        // nothing, and bone meal, fire charge and glass bottle do nothing on use; in Minecraft
        // these are block items or items with their own behaviour.
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
