// Stand-in for GeckoLib's AnimatableInstanceCache: one animatable manager, made (and its controllers registered) on first use.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    public AnimatableManager getManagerForId(long uniqueId) {
        if (manager == null) manager = new AnimatableManager(animatable);
        return manager;
    }
}
