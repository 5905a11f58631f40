// Stand-in for Minecraft 1.19.2's EntitySummonArgument (not the game's code): the id of an entity type that can be summoned.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class EntitySummonArgument implements ArgumentType<ResourceLocation> {
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_ENTITY =
            new DynamicCommandExceptionType(id -> Component.m_237110_("entity.notFound", id));

    public static EntitySummonArgument m_93335_() {
        return new EntitySummonArgument();
    }

    public static ResourceLocation m_93338_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return verifyCanSummon(context.getArgument(name, ResourceLocation.class));
    }

    /**
     * Here only the single type f_20532_ is refused, unlike the game, where this check asks each
     * entity type for its own summon flag, so every type built as not summonable is refused.
     */
    public static boolean canSummon(EntityType<?> type) {
        return type != EntityType.f_20532_;
    }

    private static ResourceLocation verifyCanSummon(ResourceLocation id) throws CommandSyntaxException {
        Registry.f_122826_.m_6612_(id).filter(EntitySummonArgument::canSummon).orElseThrow(() -> ERROR_UNKNOWN_ENTITY.create(id));
        return id;
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return verifyCanSummon(ResourceLocation.m_135818_(reader));
    }
}
