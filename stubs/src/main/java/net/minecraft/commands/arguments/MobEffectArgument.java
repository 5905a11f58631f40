// Stand-in for Minecraft 1.19.2's MobEffectArgument (not the game's code): a mob effect id from the registry.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class MobEffectArgument implements ArgumentType<MobEffect> {
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_EFFECT =
            new DynamicCommandExceptionType(id -> Component.m_237110_("effect.effectNotFound", id));

    public static MobEffectArgument m_98426_() {
        return new MobEffectArgument();
    }

    public static MobEffect m_98429_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, MobEffect.class);
    }

    @Override
    public MobEffect parse(StringReader reader) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135818_(reader);
        return Registry.f_122823_.m_6612_(id).orElseThrow(() -> ERROR_UNKNOWN_EFFECT.create(id));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return SharedSuggestionProvider.m_82960_(Registry.f_122823_.m_6566_().stream(), builder, Function.identity(), id -> null);
    }
}
