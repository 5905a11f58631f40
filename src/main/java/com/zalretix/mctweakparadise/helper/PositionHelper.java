/*
 * Searches outward from a position for a spot where an entity can be placed. A spot qualifies when
 * its block's class is in a fixed list of passable classes and the blocks above, up to the
 * entity's height, pass m_60795_. The y offset is the outer loop, and each y layer is scanned over
 * square rings of growing radius. If nothing qualifies, the original position is returned.
 */
package com.zalretix.mctweakparadise.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WaterlilyBlock;

public class PositionHelper
{
  private static final Class<?>[] spawnableInsideBlocksClasses = { AirBlock.class, CarpetBlock.class, FlowerBlock.class, CropBlock.class, CakeBlock.class, BushBlock.class, TorchBlock.class, WaterlilyBlock.class, SignBlock.class, RedStoneWireBlock.class, SnowLayerBlock.class, TallFlowerBlock.class, TallGrassBlock.class };

  public static BlockPos getNearestSpawnableBlockFrom(ServerLevel level, BlockPos pos, Entity spawn, int maxDistance, int verticalSearchRange)
  {
    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
    
    // The y offsets run 0, 1, -1, 2, -2 and so on; with a range of 2 the loop ends at offset 3,
    // after checking five layers.
    for (int yOffset = 0; yOffset <= verticalSearchRange; yOffset = yOffset > 0 ? -yOffset : 1 - yOffset)
    {
      // A maxDistance of 0 searches nothing and returns pos unchanged.
      for (int radius = 0; radius < maxDistance; radius = radius + 1)
      {
        for (int xOffset = 0; xOffset <= radius; xOffset = xOffset > 0 ? -xOffset : 1 - xOffset)
        {
          // Inner columns start z at the ring edge and visit only ±radius, while the columns x =
          // ±radius visit 0, 1, -1 up to radius. For radius 1 this covers all 8 neighbours, and
          // radius 0 covers only the centre.
          for (int zOffset = (xOffset < radius && xOffset > -radius ? radius : 0); zOffset <= radius; zOffset = zOffset > 0 ? -zOffset : 1 - zOffset)
          {
            mutablePos.m_122154_(pos, xOffset, yOffset, zOffset);
            
            if (PositionHelper.isValidSpawn(spawn, mutablePos))
            {
              return mutablePos;
            }
          }
        }
      }
    }
    
    return pos;
  }
  
  private static boolean isValidSpawn(Entity entity, BlockPos pos)
  {
    // The height is rounded up: 1.8 becomes 2, so one block above pos is checked.
    int height = (int) Math.ceil(entity.m_20206_());
    
    if (PositionHelper.isSpawnableInside(entity, pos))
    {
      boolean valid = true;
      for (int i = 0; i < height - 1; i++)
      {
        valid = valid && entity.m_9236_().m_8055_(pos.m_6630_(i + 1)).m_60795_();
      }
      
      return valid;
    }
    
    return false;
  }
  
  private static boolean isSpawnableInside(Entity entity, BlockPos pos)
  {
    Level level = entity.m_9236_();
    return Utils.classIsInArray(level.m_8055_(pos).m_60734_().getClass(), spawnableInsideBlocksClasses);
  }
  
}
