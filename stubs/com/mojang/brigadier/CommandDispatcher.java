// Stand-in for Brigadier's dispatcher: walks the registered literal trees word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

public final class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) {
        IllegalArgumentException unknown = new IllegalArgumentException("Unknown or incomplete command: " + input);
        List<LiteralArgumentBuilder<S>> nodes = roots;
        Command<S> command = null;
        for (String word : input.trim().split(" +")) {
            LiteralArgumentBuilder<S> node = nodes.stream()
                    .filter(candidate -> candidate.getLiteral().equals(word))
                    .findFirst()
                    .orElseThrow(() -> unknown);
            nodes = node.getArguments();
            command = node.getCommand();
        }

        // Unknown or incomplete input throws IllegalArgumentException here, unlike Brigadier,
        // which throws CommandSyntaxException.
        if (command == null) {
            throw unknown;
        }
        return command.run(new CommandContext<>(source));
    }
}
