// Stand-in for GeckoLib's AnimationState: what a controller's state handler sees (moving or not, its controller).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    private AnimationController<T> controller;

    public AnimationState(boolean moving) { this.moving = moving; }

    public boolean isMoving() { return moving; }
    public AnimationController<T> getController() { return controller; }
    public AnimationState<T> withController(AnimationController<T> controller) { this.controller = controller; return this; }
}
