// Stand-in for Minecraft 1.19.2's ItemArgument (not the game's code): an item id from the registry with optional {SNBT}.
package net.minecraft.commands.arguments.item;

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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_ITEM =
            new DynamicCommandExceptionType(id -> Component.m_237110_("argument.item.id.invalid", id));

    /**
     * The build context is ignored and ids are looked up in the global item registry, whereas the
     * game's item argument reads items through the lookup this context provides.
     */
    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static ItemInput m_120963_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.m_135818_(reader);
        if (!Registry.f_122827_.m_7804_(id)) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_ITEM.createWithContext(reader, id.toString());
        }
        CompoundTag tag = null;
        if (reader.canRead() && reader.peek() == '{') {
            tag = new TagParser(reader).m_129373_();
        }
        return new ItemInput(Registry.f_122827_.m_7745_(id), tag);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only ids are suggested here; the game's item parser also suggests an opening brace for a
        // tag once a known item id has been typed.
        return SharedSuggestionProvider.m_82960_(Registry.f_122827_.m_6566_().stream(), builder, Function.identity(), id -> null);
    }
}
