/*
 * Draws an EcliphantThrownBlockEntity as the full model of its synced block state, spinning as it
 * flies. It then lets the base entity renderer draw its own extras. The entity's tick count drives
 * the spin angle, so every client sees the same rotation for the same tick.
 */
package com.belbelor.projectdawn;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.data.ModelData;

public class EcliphantThrownBlockRenderer extends EntityRenderer<EcliphantThrownBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public EcliphantThrownBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        // A small shadow under the flying block.
        this.f_114477_ = 0.35F;
    }

    @Override
    public void m_7392_(EcliphantThrownBlockEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // The angle grows by 14 per tick and is interpolated with partialTick between ticks. For
        // example, at tick 10 with partialTick 0.5 it is 147.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((entity.f_19797_ + partialTick) * 14.0F));
        // A block model spans 0 to 1, so shifting by -0.5 on two axes after rotating centres the
        // block on the spin axis through the entity's position.
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
        this.blockRenderer.renderSingleBlock(entity.getBlockState(), poseStack, buffer, packedLight, OverlayTexture.f_118083_,
            ModelData.EMPTY, RenderType.m_110451_());
        // Popping restores the pose before super runs, so the spin does not carry over into what
        // the base renderer draws.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EcliphantThrownBlockEntity entity) {
        // The block atlas is returned because the block model is drawn from the block textures.
        return TextureAtlas.f_118259_;
    }
}
