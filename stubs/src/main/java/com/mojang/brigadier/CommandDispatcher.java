// Stand-in for Brigadier's CommandDispatcher: registers literal trees and runs space-separated input through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // A root with the same literal is replaced whole here; Brigadier instead merges the new
        // children into the existing node.
        roots.removeIf(root -> root.getLiteral().equals(command.getLiteral()));
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Input is split only on spaces, with no quoted strings, unlike Brigadier's reader.
        String[] words = input.trim().split(" +");
        List<? extends ArgumentBuilder<S, ?>> candidates = roots;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            ArgumentBuilder<S, ?> matched = null;
            for (ArgumentBuilder<S, ?> candidate : candidates) {
                if (candidate instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) matched = candidate;
            }
            for (ArgumentBuilder<S, ?> candidate : candidates) {
                if (matched == null && candidate instanceof RequiredArgumentBuilder<?, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    matched = candidate;
                }
            }
            if (matched == null || !matched.getRequirement().test(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = matched;
            candidates = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
