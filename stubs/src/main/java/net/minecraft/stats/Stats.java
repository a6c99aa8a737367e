// Stand-in for Minecraft's Stats: the custom stat the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    public static final ResourceLocation f_12967_ = new ResourceLocation("interact_with_crafting_table");

    private Stats() {}
}
