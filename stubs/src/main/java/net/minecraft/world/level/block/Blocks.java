// Stand-in for Minecraft's Blocks: the vanilla blocks the mod (and the crafting menu) names, with the properties it reads back.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().replaceable().air()));
    /**
     * A plain block, not a liquid block, so it never flows.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().m_60910_().replaceable().m_60978_(100.0F)));
    public static final Block f_50034_ = register("grass", new Block(Properties.m_284310_().m_60910_().m_60966_().replaceable()));
    public static final Block f_50359_ = register("tall_grass", new DoublePlantBlock(Properties.m_284310_().m_60910_().m_60966_().replaceable()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_152551_ = register("cobbled_deepslate", new Block(Properties.m_284310_().m_60913_(3.5F, 6.0F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50258_ = register("end_portal_frame", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    /**
     * The light function is ignored, so it gives no light, unlike level 10 in Minecraft.
     */
    public static final Block f_50723_ = register("crying_obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F).m_60953_(state -> 10)));
    public static final Block f_50137_ = register("basalt", new RotatedPillarBlock(Properties.m_284310_().m_60913_(1.25F, 4.2F)));
    public static final Block f_152597_ = register("smooth_basalt", new Block(Properties.m_284310_().m_60913_(1.25F, 4.2F)));
    /**
     * No strength is set, so hardness is 0, unlike 2.5 in Minecraft.
     */
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.m_284310_()));
    /**
     * A plain block, while Minecraft's barrel is an entity block holding an inventory.
     */
    public static final Block f_50618_ = register("barrel", new Block(Properties.m_284310_().m_60978_(2.5F)));
    public static final Block f_50730_ = register("blackstone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50706_ = register("gilded_blackstone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50734_ = register("polished_blackstone", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50735_ = register("polished_blackstone_bricks", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50737_ = register("chiseled_polished_blackstone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_152490_ = register("amethyst_block", new Block(Properties.m_284310_().m_60978_(1.5F)));

    private Blocks() {}

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
