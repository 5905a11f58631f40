/*
 * Reads an entity id as a ResourceLocation and accepts it only when Registry.f_122826_ has an
 * entry for it whose m_20674_() is not MobCategory.MISC; otherwise it throws ERROR_UNKNOWN_ENTITY.
 * The check runs at parse time and again in getMob. Suggestions come from the same filtered
 * registry stream, so every offered id passes the check.
 */
package com.zalretix.mctweakparadise.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.Util;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobArgument implements ArgumentType<ResourceLocation> {
	private static final Collection<String> EXAMPLES = Arrays.asList("minecraft:pig", "cow");
	/**
	 * The message is built with Component.m_237110_ from the key "entity.notFound" and the
	 * rejected id.
	 */
	public static final DynamicCommandExceptionType ERROR_UNKNOWN_ENTITY = new DynamicCommandExceptionType((id) -> Component.m_237110_("entity.notFound", id));
	
	public static MobArgument id() {
		return new MobArgument();
	}
	
	public static ResourceLocation getMob(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
		return verifyIsMob(ctx.getArgument(name, ResourceLocation.class));
	}
	
	private static ResourceLocation verifyIsMob(ResourceLocation id) throws CommandSyntaxException {
		// The looked-up value is discarded and the lookup serves only to throw. An id missing from
		// the registry gives an empty result, and a present id whose category is MISC is filtered
		// to empty, so both throw. Any other id is returned unchanged.
		Registry.f_122826_.m_6612_(id).filter((type) -> {
			return type.m_20674_() != MobCategory.MISC;
		}).orElseThrow(() -> {
			return ERROR_UNKNOWN_ENTITY.create(id);
		});
		return id;
	}
	
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder suggestionBuilder) {
		// Unlike the other argument types here, these suggestions do not depend on the type of the
		// command source.
		return SharedSuggestionProvider.m_82960_(Registry.f_122826_.m_123024_().filter((type) -> {
			return type.m_20674_() != MobCategory.MISC;
		}), suggestionBuilder, EntityType::m_20613_, (entityType) -> {
			return Component.m_237115_(Util.m_137492_("entity", EntityType.m_20613_(entityType)));
		});
	}
	
	@Override
	public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
		// The id is checked before it is stored in the context, so a rejected id fails the parse
		// itself.
		ResourceLocation id = ResourceLocation.m_135818_(reader);
		return verifyIsMob(id);
	}
	
	@Override public Collection<String> getExamples() {return EXAMPLES;}
}
