// Stand-in for GeckoLib's RawAnimation: a sequence of named animation stages, looped or played once.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName, true)); return this; }
    public RawAnimation thenPlay(String animationName) { stages.add(new Stage(animationName, false)); return this; }
    public List<Stage> getAnimationStages() { return stages; }
    @Override public String toString() { return stages.stream().map(Stage::animationName).collect(Collectors.joining(",")); }

    /**
     * A stage here keeps only a loop flag, while a GeckoLib stage carries a loop type and extra
     * wait ticks.
     */
    public record Stage(String animationName, boolean loop) {}
}
