// Stand-in for Minecraft 1.19.2's BlockGetter (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    BlockEntity m_7702_(BlockPos pos);

    /**
     * Steps cell by cell along the segment and treats every block that context.blocks accepts as a
     * full cube, so the hit point is where the ray enters that cell; the game instead clips
     * against each block's actual shape and, when asked, the fluid's shape.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double sx = from.f_82479_ + (to.f_82479_ - from.f_82479_) * 1.0E-7D;
        double sy = from.f_82480_ + (to.f_82480_ - from.f_82480_) * 1.0E-7D;
        double sz = from.f_82481_ + (to.f_82481_ - from.f_82481_) * 1.0E-7D;
        double ex = to.f_82479_ + (from.f_82479_ - to.f_82479_) * 1.0E-7D;
        double ey = to.f_82480_ + (from.f_82480_ - to.f_82480_) * 1.0E-7D;
        double ez = to.f_82481_ + (from.f_82481_ - to.f_82481_) * 1.0E-7D;
        double dx = ex - sx, dy = ey - sy, dz = ez - sz;
        int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
        int endX = (int) Math.floor(ex), endY = (int) Math.floor(ey), endZ = (int) Math.floor(ez);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double maxX = stepX == 0 ? Double.MAX_VALUE : deltaX * (stepX > 0 ? 1.0D - (sx - x) : sx - x);
        double maxY = stepY == 0 ? Double.MAX_VALUE : deltaY * (stepY > 0 ? 1.0D - (sy - y) : sy - y);
        double maxZ = stepZ == 0 ? Double.MAX_VALUE : deltaZ * (stepZ > 0 ? 1.0D - (sz - z) : sz - z);
        double t = 0.0D;
        Direction face = nearest(-dx, -dy, -dz);
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            if (context.blocks(m_8055_(pos))) {
                return new BlockHitResult(new Vec3(sx + dx * t, sy + dy * t, sz + dz * t), face, pos, false);
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (maxX <= maxY && maxX <= maxZ) {
                if (maxX > 1.0D) break;
                t = maxX;
                x += stepX;
                maxX += deltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (maxY <= maxZ) {
                if (maxY > 1.0D) break;
                t = maxY;
                y += stepY;
                maxY += deltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                if (maxZ > 1.0D) break;
                t = maxZ;
                z += stepZ;
                maxZ += deltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return BlockHitResult.m_82426_(to, nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_),
                new BlockPos(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) {
            return x > 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return y > 0 ? Direction.UP : Direction.DOWN;
        }
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
