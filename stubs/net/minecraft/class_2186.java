// Stand-in for Minecraft's EntityArgumentType (class_2186); a player is given by name, so the mod runs without the game.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public class_2300 parse(String word) {
        // Names only; Minecraft also takes selectors such as @p.
        return new class_2300(word);
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }
}
