// Stand-in for Minecraft's RandomLookAroundGoal: registered by the mod, does nothing here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {}

    /**
     * Never starts in this stub, unlike Minecraft, where it starts at random.
     */
    @Override public boolean canUse() { return false; }
}
