// Stand-in for Minecraft's MobEffects: the vanilla effects the mod applies, with their categories.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

/**
 * These effects carry only an id and a category, with none of Minecraft's attribute modifiers or
 * per-tick actions such as poison damage.
 */
public final class MobEffects {
    public static final MobEffect f_19596_ = of("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19597_ = of("slowness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19600_ = of("strength", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19604_ = of("nausea", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19605_ = of("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = of("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19610_ = of("blindness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19612_ = of("hunger", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19613_ = of("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19614_ = of("poison", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = of("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19617_ = of("absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_216964_ = of("darkness", MobEffectCategory.HARMFUL);

    private MobEffects() {}

    private static MobEffect of(String id, MobEffectCategory category) { return new MobEffect(new ResourceLocation(id), category); }
}
