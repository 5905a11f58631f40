// Stand-in for Minecraft 1.19.2's SharedSuggestionProvider (not the game's code): suggestion helpers; command sources implement it.
package net.minecraft.commands;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.resources.ResourceLocation;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        for (String candidate : candidates) {
            if (matchesSubStr(remaining, candidate.toLowerCase(Locale.ROOT))) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }

    static <T> CompletableFuture<Suggestions> m_82960_(Stream<T> resources, SuggestionsBuilder builder,
                                                       Function<T, ResourceLocation> id, Function<T, Message> tooltip) {
        String remaining = builder.getRemainingLowerCase();
        boolean withNamespace = remaining.indexOf(':') >= 0;
        resources.forEach(resource -> {
            ResourceLocation location = id.apply(resource);
            boolean matches = withNamespace ? matchesSubStr(remaining, location.toString())
                    : matchesSubStr(remaining, location.m_135827_())
                    || location.m_135827_().equals("minecraft") && matchesSubStr(remaining, location.m_135815_());
            if (matches) {
                builder.suggest(location.toString(), tooltip.apply(resource));
            }
        });
        return builder.buildFuture();
    }

    private static boolean matchesSubStr(String input, String candidate) {
        for (int i = 0; !candidate.startsWith(input, i); i++) {
            i = candidate.indexOf('_', i);
            if (i < 0) {
                return false;
            }
        }
        return true;
    }
}
