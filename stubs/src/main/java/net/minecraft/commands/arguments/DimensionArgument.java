// Stand-in for Minecraft 1.19.2's DimensionArgument (not the game's code): a dimension id, resolved against the source's server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import java.util.concurrent.CompletableFuture;
import java.util.stream.StreamSupport;

public class DimensionArgument implements ArgumentType<ResourceLocation> {
    public static final DynamicCommandExceptionType ERROR_INVALID_VALUE =
            new DynamicCommandExceptionType(id -> Component.m_237110_("argument.dimension.invalid", id));

    public static DimensionArgument m_88805_() {
        return new DimensionArgument();
    }

    public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_, id);
        ServerLevel level = context.getSource().m_81377_().m_129880_(key);
        if (level == null) {
            throw ERROR_INVALID_VALUE.create(id);
        }
        return level;
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.m_135818_(reader);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // A source that is not a CommandSourceStack gets no suggestions in this stub, unlike the
        // game, which suggests level ids for any SharedSuggestionProvider, including the client's.
        if (context.getSource() instanceof CommandSourceStack source) {
            return SharedSuggestionProvider.m_82960_(StreamSupport.stream(source.m_81377_().m_129785_().spliterator(), false),
                    builder, level -> level.m_46472_().m_135782_(), level -> null);
        }
        return Suggestions.empty();
    }
}
