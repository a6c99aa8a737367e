// Stand-in for Minecraft's MobEffect: an effect type and its category.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation id;
    private final MobEffectCategory category;

    /**
     * Minecraft's constructor takes a category and a colour, not an id.
     */
    public MobEffect(ResourceLocation id, MobEffectCategory category) { this.id = id; this.category = category; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    @Override public String toString() { return id.toString(); }
}
