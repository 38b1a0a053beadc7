// Stand-in for Brigadier's StringArgumentType, so the mod runs without the game.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    /** A greedy argument takes the rest of the input, spaces and all. */
    public final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    // A word holds only letters, digits and _ - . +, as an unquoted string does.
    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (!greedy && !word.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Incorrect argument for command");
        return word;
    }
}
