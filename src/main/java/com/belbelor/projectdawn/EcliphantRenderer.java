package com.belbelor.projectdawn;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EcliphantRenderer extends GeoEntityRenderer<EcliphantEntity> {
    public EcliphantRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EcliphantModel());
        // Sets f_114477_ on this renderer to 1.8.
        this.f_114477_ = 1.8F;
    }
}
