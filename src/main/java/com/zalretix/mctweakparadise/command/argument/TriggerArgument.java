/*
 * Parses a Trigger by name and narrows tab completions by the apply_to_* keyword found anywhere in
 * the typed command. That keyword is passed to Trigger.getTriggerAsStrings as a filter.
 */
package com.zalretix.mctweakparadise.command.argument;

import com.zalretix.mctweakparadise.core.trigger.Trigger;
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

public class TriggerArgument implements ArgumentType<Trigger> {
	private static final Collection<String> EXAMPLES = Arrays.asList("OnBreakBlock", "InInventory");
	
	public static TriggerArgument triggers() {
		return new TriggerArgument();
	}
	@Override
	public Trigger parse(StringReader stringReader) throws CommandSyntaxException {
		return Trigger.byName(stringReader.readString());
	}
	
	public static Trigger getTrigger(CommandContext<CommandSourceStack> ctx, String name) {
		return ctx.getArgument(name, Trigger.class);
	}
	
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder suggestionsBuilder) {
		// ctx.getInput() is the whole command line typed so far, not only this argument's text.
		String filter = getFilterFrom(ctx.getInput());
		Object object = ctx.getSource();
		if(object instanceof SharedSuggestionProvider) return SharedSuggestionProvider.m_82970_(Trigger.getTriggerAsStrings(filter), suggestionsBuilder);
		return suggestionsBuilder.buildFuture();
	}
	
	@Override public Collection<String> getExamples() {return EXAMPLES;}
	
	/**
	 * Checks run in order and the first match wins, so the dict keywords come before their shorter
	 * prefixes. For input "... apply_to_block_dict ORES ..." both "apply_to_block_dict" and
	 * "apply_to_block" match, and the earlier check returns "apply_to_block_dict". Input with none
	 * of the keywords yields an empty filter.
	 */
	private String getFilterFrom(String input) {
		if(input.contains("apply_to_entity")) return "apply_to_entity";
		if(input.contains("apply_to_block_dict")) return "apply_to_block_dict";
		if(input.contains("apply_to_item_dict")) return "apply_to_item_dict";
		if(input.contains("apply_to_block")) return "apply_to_block";
		if(input.contains("apply_to_item")) return "apply_to_item";
		if(input.contains("apply_to_player")) return "apply_to_player";
		return "";
	}
}
