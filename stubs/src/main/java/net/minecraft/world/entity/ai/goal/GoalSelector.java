// Stand-in for Minecraft 1.19.2's GoalSelector (not the game's code): holds goals and ticks them only when asked.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public List<Goal> getGoals() {
        List<Goal> goals = new ArrayList<>();
        for (Entry e : entries) {
            goals.add(e.goal);
        }
        return goals;
    }

    /**
     * Unlike the game, there are no control flags or priority pre-emption: every goal whose start
     * check passes runs at once.
     */
    public void tickGoals() {
        List<Entry> snapshot = new ArrayList<>(entries);
        for (Entry e : snapshot) {
            if (e.running && !e.goal.m_8045_()) {
                e.running = false;
                e.goal.m_8041_();
            }
        }
        for (Entry e : snapshot) {
            if (!e.running && e.goal.m_8036_()) {
                e.running = true;
                e.goal.m_8056_();
            }
        }
        for (Entry e : snapshot) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
