// Stand-in for Brigadier's LiteralCommandNode, so the mod runs without the game.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.ArgumentBuilder;
import java.util.List;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Predicate<S> requirement, Command<S> command, List<ArgumentBuilder<S, ?>> kids) {
        super(name, null, requirement, command, null, kids);
    }
}
