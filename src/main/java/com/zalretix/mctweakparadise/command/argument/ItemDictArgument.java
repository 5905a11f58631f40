/*
 * Brigadier argument type for ItemDict values. ItemDict.byName turns a token into a dict, names
 * from ItemDict.getItemDictString feed tab completion, and handlers fetch the result from the
 * context.
 */
package com.zalretix.mctweakparadise.command.argument;

import com.zalretix.mctweakparadise.dict.ItemDict;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

public class ItemDictArgument implements ArgumentType<ItemDict> {
	private static final Collection<String> EXAMPLES = List.of("FOOD");
	
	public static ItemDictArgument itemDicts() {
		return new ItemDictArgument();
	}
	
	@Override
	public ItemDict parse(StringReader stringReader) throws CommandSyntaxException {
		// The whole quoted string or unquoted word goes to ItemDict.byName, which decides the
		// result for unknown names.
		return  ItemDict.byName(stringReader.readString());
	}
	
	public static ItemDict getItemDict(CommandContext<CommandSourceStack> ctx, String name) {
		// The name must be the one this argument was registered under in the command; a wrong name
		// or type makes getArgument throw.
		return  ctx.getArgument(name, ItemDict.class);
	}
	
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder suggestionsBuilder) {
		Object object = ctx.getSource();
		if(object instanceof SharedSuggestionProvider) return SharedSuggestionProvider.m_82970_(ItemDict.getItemDictString(), suggestionsBuilder);
		return suggestionsBuilder.buildFuture();
	}
	
	@Override public Collection<String> getExamples() {return EXAMPLES;}
}
