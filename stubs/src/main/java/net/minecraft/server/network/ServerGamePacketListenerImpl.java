// Stand-in for Minecraft 1.19.2's ServerGamePacketListenerImpl (not the game's code): holds a server player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;

    /**
     * Server and player are dropped here, unlike Minecraft's constructor.
     */
    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.f_9742_ = connection;
    }
}
