// Stand-in for Minecraft 1.19.2's SuggestionProviders (not the game's code): the shared suggestion providers the mod uses.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntitySummonArgument;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

public class SuggestionProviders {
    public static final SuggestionProvider<CommandSourceStack> f_121645_ = (context, builder) -> SharedSuggestionProvider.m_82960_(
            Registry.f_122826_.m_123024_().filter(EntitySummonArgument::canSummon), builder,
            EntityType::m_20613_, type -> Component.m_237115_(type.m_20675_()));
}
