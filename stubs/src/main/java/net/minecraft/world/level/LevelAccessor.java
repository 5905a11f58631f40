// Stand-in for Minecraft 1.19.2's LevelAccessor (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import java.util.List;

public interface LevelAccessor extends LevelReader, LevelTimeAccess {
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);
}
