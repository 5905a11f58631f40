// Stand-in for brigadier's CommandContext (not Mojang's code): the source, the line and the parsed arguments a command runs with.
package com.mojang.brigadier.context;

import com.google.common.primitives.Primitives;
import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    /**
     * Maps names straight to parsed values, where brigadier keeps ParsedArgument entries that also
     * hold each value's range.
     */
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object value = arguments.get(name);
        if (!Primitives.wrap(clazz).isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + value.getClass().getSimpleName() + ", not " + clazz);
        }
        @SuppressWarnings("unchecked")
        V result = (V) value;
        return result;
    }
}
