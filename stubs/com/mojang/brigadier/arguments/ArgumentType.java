// Stand-in for Brigadier's ArgumentType; an argument is one space-free word, or the rest of the input when greedy.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads from a StringReader, but here it gets the word already split off.
     */
    T parse(String word) throws CommandSyntaxException;
}
