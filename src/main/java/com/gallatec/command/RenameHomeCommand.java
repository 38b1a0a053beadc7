/*
 * Implements /renamehome: both names are lowercased, the old home must exist, the new name must
 * differ from it and be unused, and then the same HomeEntry object is moved under the new key,
 * keeping its location and icon, before DATA is saved. The order of the three checks decides which
 * error a player sees when more than one applies.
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

/** /renamehome <oldName> <newName> — renames an existing home without having to re-run /sethome at a new location. */
public final class RenameHomeCommand {
    private RenameHomeCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("renamehome")
                .requires(Permissions.forCommand("renamehome"))
                .then(class_2170.method_9244("oldName", StringArgumentType.word())
                        .suggests(RenameHomeCommand::suggestHomeNames)
                        .then(class_2170.method_9244("newName", StringArgumentType.word())
                                .executes(RenameHomeCommand::run))));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Both names are lowercased, so "Base" and "BASE" name the same home, and the new key is
        // stored in lowercase.
        String oldName = StringArgumentType.getString(ctx, "oldName").toLowerCase();
        String newName = StringArgumentType.getString(ctx, "newName").toLowerCase();

        Map<String, HomeEntry> homes = GallaTecMod.DATA.homesFor(player.method_5845());
        HomeEntry home = homes.get(oldName);
        if (home == null) {
            source.method_9213(class_2561.method_43470("You don't have a home named '" + oldName + "'."));
            return 0;
        }
        // Runs after the existence check, so renaming a missing home to itself reports it as
        // missing; because both names are lowercased, "base" to "Base" counts as the same name.
        if (oldName.equals(newName)) {
            source.method_9213(class_2561.method_43470("'" + newName + "' is already that home's name."));
            return 0;
        }
        // Without this check, put would silently replace the other home and its location would be
        // lost.
        if (homes.containsKey(newName)) {
            source.method_9213(class_2561.method_43470("You already have a home named '" + newName + "'. Delete it first or pick a different name."));
            return 0;
        }

        // The entry is moved, not copied, so the map keeps the same size; for example, homes
        // {base, farm} with base renamed to mine become {farm, mine}.
        homes.remove(oldName);
        homes.put(newName, home);
        GallaTecMod.DATA.save();
        source.method_9226(() -> class_2561.method_43470("Renamed home '" + oldName + "' to '" + newName + "'."), false);
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestHomeNames(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return builder.buildFuture();
        return class_2172.method_9265(GallaTecMod.DATA.homesFor(player.method_5845()).keySet(), builder);
    }
}
