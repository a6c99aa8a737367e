// Stand-in for GeckoLib's AnimationController: runs its state handler, holds the current animation and triggered ones.
package software.bernie.geckolib.core.animation;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import org.slf4j.Logger;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private Map<String, Double> animationLengths = Map.of();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private double triggeredAt;
    public final List<String> recorded = new ArrayList<>();

    /**
     * transitionTicks is ignored in this stub, while GeckoLib uses it to blend from one animation
     * into the next.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable; this.name = name; this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    public void tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return;
        triggeredAnimation = animation;
        triggeredAt = animatable.getTick(animatable);
        recorded.add("triggered " + animName);
        LOGGER.info("controller {} triggered animation {}", name, animName);
    }

    // Animation lengths in seconds by their exact key in the animation file; given by the renderer.
    public void setAnimationLengths(Map<String, Double> lengths) { animationLengths = lengths; }

    public boolean isPlayingTriggeredAnimation() {
        if (triggeredAnimation == null) return false;
        double ticks = 0;
        // The stage lengths are summed, so 1.5 s and 0.5 s give 30 + 10 = 40 ticks after the
        // trigger. A stage with no known length never ends, and a looped stage counts one pass,
        // while in GeckoLib a looping triggered animation keeps playing.
        for (RawAnimation.Stage stage : triggeredAnimation.getAnimationStages()) {
            Double seconds = animationLengths.get(stage.animationName());
            if (seconds == null) return true;
            ticks += Math.round(seconds * 20);
        }
        if (animatable.getTick(animatable) - triggeredAt < ticks) return true;
        triggeredAnimation = null;
        return false;
    }

    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    @Nullable
    public RawAnimation getCurrentRawAnimation() { return isPlayingTriggeredAnimation() ? triggeredAnimation : currentAnimation; }

    public PlayState process(boolean moving) {
        return stateHandler.handle(new AnimationState<T>(moving).withController(this));
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
