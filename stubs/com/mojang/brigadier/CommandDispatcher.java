// Stand-in for Brigadier's CommandDispatcher: plain host code for the Ghastlings build and tests, not the real Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A tree of literal commands; input is whitespace-separated words walked from the root. */
public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    /** Adds a top-level command; a second registration of the same word replaces the first. */
    public void register(LiteralArgumentBuilder<S> command) {
        // Brigadier merges a repeated word's children and command into the existing node; this
        // stub drops the earlier node instead.
        roots.removeIf(root -> root.getLiteral().equals(command.getLiteral()));
        roots.add(command);
    }

    /**
     * Runs {@code input}; an unknown word, a node the source may not use, or a node without a command is a
     * syntax error.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        if (input.isBlank()) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, 0);
        }
        List<? extends ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        int cursor = 0;
        for (String word : words) {
            cursor = input.indexOf(word, cursor);
            node = find(children, word, source);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command", input, cursor);
            }
            children = node.getArguments();
            cursor += word.length();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }

    private ArgumentBuilder<S, ?> find(List<? extends ArgumentBuilder<S, ?>> nodes, String word, S source) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (node.matches(word) && node.canUse(source)) {
                return node;
            }
        }
        return null;
    }
}
