// Stand-in for Minecraft's DoublePlantBlock: a plain block here.
package net.minecraft.world.level.block;

/**
 * No upper and lower halves here; Minecraft's keeps the two halves linked.
 */
public class DoublePlantBlock extends Block {
    public DoublePlantBlock(Properties properties) { super(properties); }
}
