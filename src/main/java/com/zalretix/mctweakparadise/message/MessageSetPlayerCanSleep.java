/*
 * A network message carrying a can-sleep flag and a bed position, encoded as a boolean followed by
 * a BlockPos. On the server, the handler passes the flag for the sending player to
 * EventHandler.setPlayerCanSleep. When the flag is true and that call returns true, it also checks
 * that the block at the given position is a BedBlock and, if so, calls m_7720_ on the player with
 * that position.
 */
package com.zalretix.mctweakparadise.message;

import com.zalretix.mctweakparadise.events.EventHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class MessageSetPlayerCanSleep
{
    public boolean canSleep;
    public BlockPos bedPosition;

    public MessageSetPlayerCanSleep(boolean canSleep, BlockPos bedPosition)
    {
        this.canSleep = canSleep;
        this.bedPosition = bedPosition;
    }

    /**
     * Leaves canSleep false and bedPosition null.
     */
    @SuppressWarnings("unused")
    public MessageSetPlayerCanSleep() {}

    public static MessageSetPlayerCanSleep read(FriendlyByteBuf buf)
    {
        // Reading must follow the write order: the boolean first, then the position.
        return new MessageSetPlayerCanSleep(buf.readBoolean(), buf.m_130135_());
    }

    public static void write(MessageSetPlayerCanSleep message, FriendlyByteBuf buf)
    {
        buf.writeBoolean(message.canSleep);
        buf.m_130064_(message.bedPosition);
    }

    public static class Handler
    {
        public static void handle(final MessageSetPlayerCanSleep message, final Supplier<NetworkEvent.Context> context)
        {
            context.get().enqueueWork(() -> {
                // asked stays false off the server side, so the bed step below runs only after
                // setPlayerCanSleep has returned true.
                boolean asked = false;
                if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
                    asked = EventHandler.setPlayerCanSleep(context.get().getSender(), message.canSleep);

                if(message.canSleep && asked)
                {
                    ServerPlayer player = context.get().getSender();
                    // The sender can be null, and instanceof also accepts subclasses of BedBlock;
                    // any other block at bedPosition skips the call.
                    if(player != null && player.f_19853_.m_8055_(message.bedPosition).m_60734_() instanceof BedBlock)
                        player.m_7720_(message.bedPosition);
                }
            });

            context.get().setPacketHandled(true);
        }
    }

}
