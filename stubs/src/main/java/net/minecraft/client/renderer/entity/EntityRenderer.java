// Stand-in for Minecraft's EntityRenderer: shadow radius, texture and a list of what renderers recorded.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import org.slf4j.Logger;

public abstract class EntityRenderer<T extends Entity> {
    private static final Logger LOGGER = LogUtils.getLogger();
    protected float f_114477_;
    public final List<String> recorded = new ArrayList<>();

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /**
     * Empty here; the game's base render draws the name tag when the entity should show one.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation m_5478_(T entity);

    protected void record(String line) {
        recorded.add(line);
        LOGGER.info(line);
    }
}
