// Stand-in for brigadier's CommandDispatcher (not Mojang's code): holds the command tree, parses, runs and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    /**
     * Brigadier ranks parses only by whether all input was read, then by whether there were
     * errors; the third key here, furthest cursor first, exists only in this stub.
     */
    private static final Comparator<ParseResults<?>> BEST_FIRST = Comparator
            .<ParseResults<?>>comparingInt(p -> p.getReader().canRead() ? 1 : 0)
            .thenComparingInt(p -> p.getExceptions().isEmpty() ? 0 : 1)
            .thenComparingInt(p -> -p.getReader().getCursor());

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            CommandSyntaxException furthest = null;
            // When input is left over, brigadier throws a child's error only if exactly one child
            // failed; this stub throws the failure with the furthest cursor, even among several.
            for (CommandSyntaxException e : parse.getExceptions().values()) {
                if (furthest == null || e.getCursor() > furthest.getCursor()) {
                    furthest = e;
                }
            }
            if (furthest != null) {
                throw furthest;
            }
            if (parse.getContext().getNodes().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            }
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
        CommandContext<S> context = parse.getContext().build(reader.getString());
        if (context.getCommand() == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, command, new CommandContextBuilder<>(source));
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> soFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original, soFar.getSource())) {
            CommandContextBuilder<S> context = soFar.copy();
            StringReader reader = new StringReader(original);
            try {
                // Brigadier turns a RuntimeException from a node's parse into a parse error; here
                // it escapes parseNodes.
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator()
                            .createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            if (reader.canRead(child.getRedirect() == null ? 2 : 1)) {
                reader.skip();
                // A redirect keeps parsing into the same context here, while brigadier starts a
                // child context; execute also runs just one command, with no forking.
                CommandNode<S> next = child.getRedirect() == null ? child : child.getRedirect();
                potentials.add(parseNodes(next, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (potentials.isEmpty()) {
            return new ParseResults<>(soFar, original, errors);
        }
        potentials.sort(BEST_FIRST);
        return potentials.get(0);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        S source = parse.getContext().getSource();
        if (cursor < parse.getReader().getTotalLength()) {
            parse = parse(parse.getReader().getString().substring(0, cursor), source);
        }
        String input = parse.getReader().getString();
        List<ParsedCommandNode<S>> nodes = parse.getContext().getNodes();
        CommandNode<S> parent = root;
        int start = 0;
        if (!nodes.isEmpty()) {
            ParsedCommandNode<S> last = nodes.get(nodes.size() - 1);
            ParsedCommandNode<S> from = last.getRange().getEnd() < cursor ? last
                    : nodes.size() > 1 ? nodes.get(nodes.size() - 2) : null;
            if (from != null) {
                parent = from.getNode().getRedirect() == null ? from.getNode() : from.getNode().getRedirect();
                start = from.getRange().getEnd() + 1;
            }
        }
        CommandContext<S> context = parse.getContext().build(input);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            try {
                all.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join());
            } catch (CommandSyntaxException ignored) {
                // a node that cannot suggest here adds nothing
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(input, all));
    }
}
