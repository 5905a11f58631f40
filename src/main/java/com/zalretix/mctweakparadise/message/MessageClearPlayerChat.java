/*
 * A network message carrying one boolean that tells the client whether to keep recent chat when
 * clearing it. read and write encode it as a single boolean. The handler queues the work, and on
 * the client reception side it passes the flag to ClientEventHandler.clearChat.
 */
package com.zalretix.mctweakparadise.message;

import com.zalretix.mctweakparadise.events.ClientEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class MessageClearPlayerChat
{
    public boolean keepRecentChat;

    public MessageClearPlayerChat(boolean keepRecentChat)
    {
        this.keepRecentChat = keepRecentChat;
    }

    /**
     * Leaves keepRecentChat false.
     */
    @SuppressWarnings("unused")
    public MessageClearPlayerChat() {}

    public static MessageClearPlayerChat read(FriendlyByteBuf buf)
    {
        return new MessageClearPlayerChat(buf.readBoolean());
    }

    public static void write(MessageClearPlayerChat message, FriendlyByteBuf buf)
    {
        buf.writeBoolean(message.keepRecentChat);
    }

    public static class Handler
    {
        public static void handle(final MessageClearPlayerChat message, final Supplier<NetworkEvent.Context> context)
        {
            // The side check runs inside the queued task, so a copy received on the server does
            // nothing.
            context.get().enqueueWork(() -> {
                if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
                    ClientEventHandler.clearChat(message.keepRecentChat);
            });

            // The packet is marked handled right away, before the queued task has run.
            context.get().setPacketHandled(true);
        }
    }

}
