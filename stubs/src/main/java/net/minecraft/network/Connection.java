// Stand-in for Minecraft 1.19.2's Connection (not the game's code): the link of one server player; nothing goes over a network.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    public final ServerPlayer player;

    public Connection(ServerPlayer player) {
        this.player = player;
    }
}
