// Stand-in for GeckoLib's GeoEntityRenderer: checks the model's resources, processes the controllers and records the animation.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.slf4j.Logger;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

/**
 * Unlike GeckoLib's renderer, which draws the model's baked geometry through the pose stack and
 * buffer, this stub draws no model. On each render call it fails if the model or texture file is
 * missing and reads each animation's length from the animation JSON, caching the result per
 * resource. It then runs every controller with a horizontal-movement flag, records which animation
 * each controller would play, and calls the base EntityRenderer.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<ResourceLocation, Map<String, Double>> LENGTHS = new HashMap<>();
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }


    @Override
    public ResourceLocation m_5478_(T entity) { return model.getTextureResource(entity); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        find(model.getModelResource(entity));
        find(model.getTextureResource(entity));
        ResourceLocation animationResource = model.getAnimationResource(entity);
        Map<String, Double> lengths = LENGTHS.computeIfAbsent(animationResource, GeoEntityRenderer::readLengths);
        Vec3 velocity = entity.m_20184_();
        boolean moving = velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_ > 1.0E-6;
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
            controller.setAnimationLengths(lengths);
            controller.process(moving);
            RawAnimation animation = controller.getCurrentRawAnimation();
            // An animation is found only by its exact key; a missing one does not play.
            if (animation != null && !animation.getAnimationStages().stream().allMatch(stage -> lengths.containsKey(stage.animationName()))) {
                LOGGER.warn("animation {} not found in {}", animation, animationResource);
                animation = null;
            }
            record("rendered " + entity.m_20148_() + " animation " + (animation == null ? "none" : animation));
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private static URL find(ResourceLocation location) {
        URL url = GeoEntityRenderer.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (url == null) throw new IllegalStateException("missing resource " + location);
        return url;
    }

    // Each animation's "animation_length" in seconds (null for one that loops), by its key in the animation file.
    private static Map<String, Double> readLengths(ResourceLocation location) {
        Map<String, Double> lengths = new HashMap<>();
        try (Reader reader = new InputStreamReader(find(location).openStream(), StandardCharsets.UTF_8)) {
            JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
            for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
                JsonElement length = entry.getValue().getAsJsonObject().get("animation_length");
                lengths.put(entry.getKey(), length == null ? null : length.getAsDouble());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + location, e);
        }
        return lengths;
    }
}
