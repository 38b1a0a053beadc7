// Stand-in for Brigadier's CommandDispatcher, so the mod runs without the game.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null, List.of());

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> n = command.build();
        root.children.put(n.name, n);
        return n;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        // Input is split on single spaces, so a quoted argument that contains spaces is not
        // possible, unlike Brigadier's StringReader parsing.
        String[] w = input.split(" ");
        CommandNode<S> n = walk(w, w.length, source, args);
        if (n.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return n.command.run(new CommandContext<>(source, args));
    }

    /**
     * Brigadier has no such method; it offers getCompletionSuggestions, which returns a future.
     * Here any syntax error is swallowed and leaves the list shorter.
     */
    public List<String> suggest(String input, S source) {
        String[] w = input.split(" ", -1);
        String p = w[w.length - 1];
        Map<String, Object> args = new HashMap<>();
        Set<String> out = new TreeSet<>();
        try {
            for (CommandNode<S> c : walk(w, w.length - 1, source, args).children.values()) {
                if (!c.requirement.test(source)) continue;
                if (c.type == null) {
                    if (c.name.startsWith(p)) out.add(c.name);
                } else if (c.suggestions != null) {
                    try {
                        out.addAll(c.suggestions.getSuggestions(new CommandContext<>(source, args),
                                new SuggestionsBuilder(input, input.length() - p.length())).join().getList());
                    } catch (CommandSyntaxException e) {
                    }
                }
            }
        } catch (CommandSyntaxException e) {
        }
        return new ArrayList<>(out);
    }

    // Follows the first n words from the root, storing parsed arguments in args.
    private CommandNode<S> walk(String[] w, int n, S source, Map<String, Object> args) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int i = 0; i < n; i++) {
            CommandNode<S> next = node.children.get(w[i]);
            CommandSyntaxException err = null;
            if (next != null && (next.type != null || !next.requirement.test(source))) next = null;
            for (Iterator<CommandNode<S>> it = node.children.values().iterator(); next == null && it.hasNext(); ) {
                CommandNode<S> c = it.next();
                if (c.type == null || !c.requirement.test(source)) continue;
                boolean greedy = c.type instanceof StringArgumentType s && s.greedy;
                try {
                    args.put(c.name, c.type.parse(greedy ? String.join(" ", Arrays.copyOfRange(w, i, n)) : w[i]));
                    next = c;
                    if (greedy) i = n - 1;
                } catch (CommandSyntaxException e) {
                    err = e;
                }
            }
            if (next == null) throw node == root ? new CommandSyntaxException("Unknown or incomplete command")
                    : err != null ? err : new CommandSyntaxException("Incorrect argument for command");
            node = next;
        }
        return node;
    }
}
