/*
 * Supplies GeckoLib with fixed geometry, texture and animation files under the mod's namespace for
 * EcliphantEntity. Every instance gets the same three paths, since the entity argument is never
 * read.
 */
package com.belbelor.projectdawn;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EcliphantModel extends GeoModel<EcliphantEntity> {
    @Override
    public ResourceLocation getModelResource(EcliphantEntity animatable) {
        return new ResourceLocation(ProjectDawn.MODID, "geo/ecliphant.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EcliphantEntity animatable) {
        return new ResourceLocation(ProjectDawn.MODID, "textures/entity/ecliphant/ecliphant_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EcliphantEntity animatable) {
        return new ResourceLocation(ProjectDawn.MODID, "animations/ecliphant.animation.json");
    }
}
