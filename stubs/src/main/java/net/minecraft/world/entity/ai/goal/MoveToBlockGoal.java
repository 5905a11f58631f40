// Stand-in for Minecraft 1.19.2's MoveToBlockGoal (not the game's code): walks (teleports) a mob to the nearest valid block.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

import java.util.EnumSet;

public abstract class MoveToBlockGoal extends Goal {
    private static final int GIVE_UP_TICKS = 1200;
    protected final PathfinderMob f_25598_;
    public final double f_25599_;
    protected int f_25601_;
    protected BlockPos f_25602_ = new BlockPos(0, 0, 0);
    protected int f_25603_;
    private final int searchRange;
    private final int verticalSearchRange;
    private boolean reachedTarget;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this(mob, speedModifier, searchRange, 1);
    }

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // Searches on every call, skipping Minecraft's random delay between searches.
        return m_25626_();
    }

    @Override
    public boolean m_8045_() {
        // Lacks Minecraft's random lower bound on the try counter, so staying on the target never
        // ends the goal here.
        return f_25601_ <= GIVE_UP_TICKS && m_6465_(f_25598_.f_19853_, f_25602_);
    }

    @Override
    public void m_8056_() {
        moveMobToBlock();
        f_25601_ = 0;
        reachedTarget = false;
    }

    protected void moveMobToBlock() {
        f_25598_.getNavigation().moveTo(f_25602_.m_123341_() + 0.5, f_25602_.m_123342_() + 1, f_25602_.m_123343_() + 0.5, f_25599_);
    }

    public double m_8052_() {
        return 1.0;
    }

    protected BlockPos m_6669_() {
        return f_25602_.m_7494_();
    }

    @Override
    public void m_8037_() {
        BlockPos target = m_6669_();
        double dx = target.m_123341_() + 0.5 - f_25598_.m_20185_();
        double dy = target.m_123342_() + 0.5 - f_25598_.m_20186_();
        double dz = target.m_123343_() + 0.5 - f_25598_.m_20189_();
        double accepted = m_8052_();
        if (dx * dx + dy * dy + dz * dz >= accepted * accepted) {
            reachedTarget = false;
            f_25601_++;
            if (f_25601_ % 40 == 0) {
                f_25598_.getNavigation().moveTo(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, f_25599_);
            }
        } else {
            reachedTarget = true;
            f_25601_--;
        }
    }

    protected boolean m_25625_() {
        return reachedTarget;
    }

    /**
     * Keeps the closest valid block, skips the home-restriction check and never goes below the
     * start offset; Minecraft takes the first hit of a ring search that alternates up and down.
     */
    protected boolean m_25626_() {
        BlockPos origin = f_25598_.m_20183_();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int dy = f_25603_; dy <= verticalSearchRange; dy++) {
            for (int dx = -searchRange + 1; dx < searchRange; dx++) {
                for (int dz = -searchRange + 1; dz < searchRange; dz++) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + dx, origin.m_123342_() + dy - 1, origin.m_123343_() + dz);
                    double distance = dx * dx + (dy - 1) * (dy - 1) + dz * dz;
                    if (distance < bestDistance && m_6465_(f_25598_.f_19853_, pos)) {
                        best = pos;
                        bestDistance = distance;
                    }
                }
            }
        }
        if (best == null) {
            return false;
        }
        f_25602_ = best;
        return true;
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
