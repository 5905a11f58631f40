/*
 * Line-of-sight tests run as block ray traces on the entity's level. Each ray starts at the
 * entity's m_20182_() raised by its m_20192_(), uses collider shapes and ignores fluids.
 */
package com.zalretix.mctweakparadise.helper;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class EntityHelper {
    public static boolean entity1CanSeeEntity2(LivingEntity entity1, LivingEntity entity2) {
        // if no block is in the way, the first entity can see the second one
        Vec3 startVec = entity1.m_20182_().m_82520_(0, entity1.m_20192_(), 0);
        Vec3 endVec = entity2.m_20182_().m_82520_(0, entity2.m_20192_(), 0);

        // Any block collider between the two raised points blocks sight; only a MISS result counts
        // as visible.
        ClipContext context = new ClipContext(startVec, endVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity1);
        BlockHitResult result = entity1.f_19853_.m_45547_(context);

        return result.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Checks if the entity can see the top of the block
     */
    public static boolean entityCanSeeTopOfBlock(LivingEntity entity, BlockPos pos) {
        // Only on a level whose f_46443_ is true, with the option value GraphicsStatus.FAST, does
        // the ray stop passing through leaves.
        boolean shouldSeeThroughLeaves = true;
        if (entity.f_19853_.f_46443_) {
            OptionInstance<GraphicsStatus> optioninstance = Minecraft.m_91087_().f_91066_.m_232060_();
            GraphicsStatus graphicsstatus = optioninstance.m_231551_();
            if (graphicsstatus == GraphicsStatus.FAST) {
                // the entity cannot see through leaves
                shouldSeeThroughLeaves = false;
            }
        }
        // if no block is in the way, the entity can see the block
        Vec3 startVec = entity.m_20182_().m_82520_(0, entity.m_20192_(), 0);
        // Aims at the centre of the block's top face, so pos (4, 64, 7) gives (4.5, 65, 7.5).
        Vec3 endVec = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);

        ClipContext context = new ClipContext(startVec, endVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
        BlockHitResult result = entity.f_19853_.m_45547_(context);

        // Visible when nothing is hit or when the hit is the target block itself. Also visible
        // when the hit block fails m_60831_, carries neither the f_13030_ nor the f_13031_ tag,
        // and is not tagged f_13035_ unless shouldSeeThroughLeaves holds.
        boolean blockIsAtPosition = result.m_82425_().equals(pos);
        boolean blockIsNotBlockingView =
                !entity.f_19853_.m_8055_(result.m_82425_()).m_60831_(entity.f_19853_, result.m_82425_()) &&
                        !entity.f_19853_.m_8055_(result.m_82425_()).m_204336_(BlockTags.f_13030_) &&
                        !entity.f_19853_.m_8055_(result.m_82425_()).m_204336_(BlockTags.f_13031_);

        boolean blockIsLeaves = entity.f_19853_.m_8055_(result.m_82425_()).m_204336_(BlockTags.f_13035_);
        blockIsNotBlockingView = blockIsNotBlockingView && (shouldSeeThroughLeaves || !blockIsLeaves);

        return result.m_6662_() == HitResult.Type.MISS || blockIsAtPosition || blockIsNotBlockingView;
    }
}
