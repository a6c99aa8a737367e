// Stand-in for Minecraft's BlockRenderDispatcher: records each block state it is asked to draw, its spin about Y and where the block's centre lands.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.slf4j.Logger;

public class BlockRenderDispatcher {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final List<String> recorded = new ArrayList<>();

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, ModelData data, RenderType type) {
        // Nothing is drawn, and buffer, light, overlay, model data and render type are ignored;
        // only yaw and the block centre are recorded.
        Matrix4f pose = poseStack.pose();
        double yaw = Math.toDegrees(Math.atan2(pose.m20(), pose.m00()));
        Vector3f centre = pose.transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        String line = String.format(Locale.ROOT, "block %s rotated %.1f centre %.2f %.2f %.2f", ForgeRegistries.BLOCKS.getKey(state.m_60734_()), (yaw % 360 + 360) % 360, centre.x, centre.y, centre.z);
        recorded.add(line);
        LOGGER.info(line);
    }
}
