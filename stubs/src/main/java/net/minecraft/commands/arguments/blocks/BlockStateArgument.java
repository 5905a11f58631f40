// Stand-in for Minecraft 1.19.2's BlockStateArgument (not the game's code): a block id from the registry, as its default state.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class BlockStateArgument implements ArgumentType<BlockInput> {
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK =
            new DynamicCommandExceptionType(id -> Component.m_237110_("argument.block.id.invalid", id));

    public static BlockStateArgument m_234650_(CommandBuildContext context) {
        return new BlockStateArgument();
    }

    public static BlockInput m_116123_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockInput.class);
    }

    /**
     * Only a bare block id is read and its default state returned; the game's parser also reads a
     * [property=value] list and an NBT block, which this stub leaves unread in the reader.
     */
    @Override
    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.m_135818_(reader);
        if (!Registry.f_122824_.m_7804_(id)) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_BLOCK.createWithContext(reader, id.toString());
        }
        return new BlockInput(Registry.f_122824_.m_7745_(id).m_49966_());
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82960_(Registry.f_122824_.m_6566_().stream(), builder, Function.identity(), id -> null);
    }
}
