/*
 * A network message carrying an int screen id. read and write each move one int. On the client,
 * the handler opens ClientEventHandler.openGUI for id 0 and ignores every other id.
 */
package com.zalretix.mctweakparadise.message;

import com.zalretix.mctweakparadise.events.ClientEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class MessageOpenGUI
{
    private final int id;

    public MessageOpenGUI(int id)
    {
        this.id = id;
    }

    public static MessageOpenGUI read(FriendlyByteBuf buf)
    {
        return new MessageOpenGUI(buf.readInt());
    }

    public static void write(MessageOpenGUI message, FriendlyByteBuf buf)
    {
        buf.writeInt(message.id);
    }

    public static class Handler
    {
        public static void handle(final MessageOpenGUI message, final Supplier<NetworkEvent.Context> context)
        {
            // The switch sits inside the queued task, so it runs later on the receiving side's
            // queue, not in this call.
            context.get().enqueueWork(() -> {
                // Copies received on the server side skip the switch entirely.
                if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
                    switch(message.id)
                    {
                        case 0:
                            ClientEventHandler.openGUI();
                            break;
                        default:
                            break;
                    }
            });

            // The packet is marked handled whatever the id or side.
            context.get().setPacketHandled(true);
        }
    }

}
