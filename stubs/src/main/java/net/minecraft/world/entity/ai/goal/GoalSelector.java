// Stand-in for Minecraft's GoalSelector: each tick runs the first goal, by priority, that can be used.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record PrioritizedGoal(int priority, Goal goal) {}

    private final List<PrioritizedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new PrioritizedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(PrioritizedGoal::priority));
    }

    public void tick() {
        for (PrioritizedGoal entry : goals) {
            if (entry.goal().canUse()) {
                entry.goal().tick();
                // Minecraft runs every usable goal whose flags don't clash, not just one.
                return;
            }
        }
    }
}
