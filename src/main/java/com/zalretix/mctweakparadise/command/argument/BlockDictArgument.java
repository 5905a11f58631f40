/*
 * Parses one command token into a BlockDict through BlockDict.byName. Tab completion offers the
 * names from BlockDict.getBlockDictString, and a command handler reads the parsed value back by
 * its argument name.
 */
package com.zalretix.mctweakparadise.command.argument;

import com.zalretix.mctweakparadise.dict.BlockDict;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

public class BlockDictArgument implements ArgumentType<BlockDict> {
	private static final Collection<String> EXAMPLES = Arrays.asList("ORES", "LOGS");
	
	public static BlockDictArgument blockDicts() {
		return new BlockDictArgument();
	}
	
	@Override
	public BlockDict parse(StringReader stringReader) throws CommandSyntaxException {
		// readString takes either a quoted string or an unquoted word. BlockDict.byName decides
		// the result for a name it does not know.
		return BlockDict.byName(stringReader.readString());
	}
	
	/**
	 * Brigadier's getArgument throws IllegalArgumentException when no argument has this name or
	 * when that argument was not parsed as a BlockDict.
	 */
	public static BlockDict getBlockDict(CommandContext<CommandSourceStack> ctx, String name) {
		return ctx.getArgument(name, BlockDict.class);
	}
	
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder suggestionsBuilder) {
		Object object = ctx.getSource();
		// Completions are offered only when the source is a SharedSuggestionProvider. Any other
		// source gets an already-completed, empty result from buildFuture.
		if(object instanceof SharedSuggestionProvider) return SharedSuggestionProvider.m_82970_(BlockDict.getBlockDictString(), suggestionsBuilder);
		return suggestionsBuilder.buildFuture();
	}
	
	@Override public Collection<String> getExamples() {return EXAMPLES;}
}
