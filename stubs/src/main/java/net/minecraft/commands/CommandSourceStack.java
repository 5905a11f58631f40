// Stand-in for Minecraft 1.19.2's CommandSourceStack (not the game's code): who runs a command, where, and with which permission level.
package net.minecraft.commands;

import com.mojang.logging.LogUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;

import javax.annotation.Nullable;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    @Nullable
    public ServerPlayer m_230896_() {
        return player;
    }

    public boolean m_230897_() {
        return player != null;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * allowLogging is ignored; in the game a true value also broadcasts the success to operators.
     */
    public void m_81354_(Component message, boolean allowLogging) {
        tell(message);
    }

    public void m_81352_(Component message) {
        tell(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            LOGGER.info(message.getString());
        }
    }
}
