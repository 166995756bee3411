// Replacement for Mojang's Brigadier (not served here): the command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN_COMMAND = "Unknown or incomplete command";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Registers a root command; registering the same root literal again merges its children. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the merged node already in the tree, whereas Brigadier returns the freshly built
        // node even when it was merged into an existing one.
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    /** The names of all registered root commands. */
    public Collection<String> getRootCommands() {
        List<String> names = new ArrayList<>();
        for (CommandNode<S> child : root.getChildren()) {
            names.add(child.getName());
        }
        return names;
    }

    /** Parses the input (without a leading '/') against the tree and runs the matched command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Each argument is exactly one space-separated word here, unlike Brigadier, whose reader
        // lets an argument such as a quoted or greedy string span spaces.
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;

        for (int index = 0; index < words.length; index++) {
            String word = words[index];
            CommandNode<S> next = matchLiteral(node, word, source);
            if (next == null) {
                next = matchArgument(node, word, source, arguments, index == 0);
            }
            if (next == null) {
                if (index == 0) {
                    throw new CommandSyntaxException(UNKNOWN_COMMAND + ": " + word);
                }
                throw new CommandSyntaxException("Incorrect argument for command: " + word
                        + " (at '" + describeUpTo(words, index) + "')");
            }
            node = next;
        }

        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND + ": " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> matchLiteral(CommandNode<S> node, String word, S source) {
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.matches(word) && child.canUse(source)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Tries the argument children in order; the first that parses wins. If none parses, the
     * first parse error is rethrown (unless this is the root level, where it stays unknown).
     */
    private CommandNode<S> matchArgument(CommandNode<S> node, String word, S source,
            Map<String, Object> arguments, boolean atRoot) throws CommandSyntaxException {
        CommandSyntaxException firstError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            try {
                Object value = argument.parse(word);
                arguments.put(argument.getName(), value);
                return child;
            } catch (CommandSyntaxException error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }
        if (firstError != null && !atRoot) {
            throw firstError;
        }
        return null;
    }

    private static String describeUpTo(String[] words, int lastIndex) {
        StringBuilder text = new StringBuilder();
        for (int index = 0; index <= lastIndex; index++) {
            if (index > 0) {
                text.append(' ');
            }
            text.append(words[index]);
        }
        return text.append("<--[HERE]").toString();
    }
}
