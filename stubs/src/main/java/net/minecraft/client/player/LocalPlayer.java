// Stand-in for Minecraft 1.19.2's LocalPlayer (not the game's code): the client's player, tied to its server player in single player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getScoreboardName());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        serverPlayer.messages.add(message); // the chat (ChatComponent) shows the messages of its server player
    }

    public boolean m_242614_(String command) {
        serverPlayer.getServer().m_129892_().m_230957_(serverPlayer.m_20203_(), command);
        return true;
    }
}
