// Stand-in for Minecraft 1.19.2's Commands (not the game's code): the server's dispatcher, running a command line and reporting its errors like the game.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.logging.LogUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final SimpleCommandExceptionType ERROR_NO_ENTITIES_FOUND =
            new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only this fixed literal is registered, so it matches the exact text @e[type=!player] and
        // parses no entity selector; the game registers all its commands here.
        dispatcher.register(m_82127_("kill").requires(source -> source.m_6761_(2))
                .then(m_82127_("@e[type=!player]").executes(ctx -> killAllButPlayers(ctx.getSource()))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            boolean unknown = e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand();
            source.m_81352_(unknown ? Component.m_237115_("command.unknown.command") : fromMessage(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                source.m_81352_(context(e.getInput(), e.getCursor()));
            }
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", line, e);
            source.m_81352_(Component.m_237110_("command.failed"));
        }
        return 0;
    }

    private static Component fromMessage(Message message) {
        return message instanceof Component component ? component : Component.m_237113_(message.getString());
    }

    private static Component context(String input, int cursor) {
        int end = Math.min(input.length(), cursor);
        MutableComponent line = Component.m_237113_(end > CommandSyntaxException.CONTEXT_AMOUNT ? "..." : "")
                .m_130940_(ChatFormatting.GRAY)
                .m_130946_(input.substring(Math.max(0, end - CommandSyntaxException.CONTEXT_AMOUNT), end));
        if (end < input.length()) {
            line.m_7220_(Component.m_237113_(input.substring(end)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
        }
        return line.m_7220_(Component.m_237115_("command.context.here").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
    }

    private static int killAllButPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<Entity> killed = new ArrayList<>();
        for (ServerLevel level : source.m_81377_().m_129785_()) {
            for (Entity entity : new ArrayList<>(level.getEntities())) {
                if (entity.m_6095_() != EntityType.f_20532_) {
                    // The game's kill gives living entities lethal damage, so their death handling
                    // runs; here every entity is removed directly.
                    entity.m_142687_(Entity.RemovalReason.KILLED);
                    killed.add(entity);
                }
            }
        }
        if (killed.isEmpty()) {
            throw ERROR_NO_ENTITIES_FOUND.create();
        }
        source.m_81354_(killed.size() == 1
                ? Component.m_237110_("commands.kill.success.single", killed.get(0).m_7755_())
                : Component.m_237110_("commands.kill.success.multiple", killed.size()), true);
        return killed.size();
    }

    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
