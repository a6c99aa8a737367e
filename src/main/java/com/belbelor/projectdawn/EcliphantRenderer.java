/*
 * Renders EcliphantEntity through GeckoLib's entity renderer, using a new EcliphantModel for its
 * geometry, texture and animations.
 */
package com.belbelor.projectdawn;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EcliphantRenderer extends GeoEntityRenderer<EcliphantEntity> {
    public EcliphantRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EcliphantModel());
        // A wide shadow to match the boss's size.
        this.f_114477_ = 1.8F;
    }
}
