/*
 * Implements /delhome: a command gated by the "delhome" permission tier that takes one word,
 * suggests the caller's home names, and removes the matching entry from the player's home map,
 * saving only when something was removed. deleteHome is public and does its own lowercasing, so a
 * caller can pass any casing.
 */
package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.data.HomeEntry;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /delhome <name> — permanently removes a saved home. */
public final class DeleteHomeCommand {
    private DeleteHomeCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("delhome")
                .requires(Permissions.forCommand("delhome"))
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests(DeleteHomeCommand::suggestHomeNames)
                        .executes(DeleteHomeCommand::run)));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        // A null player means a non-player source such as the console, which has no homes to
        // delete.
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Lowercased here so the messages show the key that was tried; deleteHome lowercases
        // again, so "Base" and "base" both reach the same entry.
        String name = StringArgumentType.getString(ctx, "name").toLowerCase();
        if (!deleteHome(player, name)) {
            source.method_9213(class_2561.method_43470("You don't have a home named '" + name + "'."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470("Deleted home '" + name + "'."), false);
        return 1;
    }

    /** Deletes the given home for this player, returning false if no such home existed. */
    public static boolean deleteHome(class_3222 player, String name) {
        Map<String, HomeEntry> homes = GallaTecMod.DATA.homesFor(player.method_5845());
        // Map.remove returns null when the key is absent, so one call serves as both the existence
        // check and the deletion, and a missing home causes no save.
        if (homes.remove(name.toLowerCase()) == null) return false;
        GallaTecMod.DATA.save();
        return true;
    }

    private static CompletableFuture<Suggestions> suggestHomeNames(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        class_3222 player = ctx.getSource().method_44023();
        // A non-player source gets an empty suggestion list instead of a lookup with no UUID.
        if (player == null) return builder.buildFuture();
        return class_2172.method_9265(GallaTecMod.DATA.homesFor(player.method_5845()).keySet(), builder);
    }
}
