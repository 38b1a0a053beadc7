/*
 * Implements /homeicon: it takes a home name and an item id, prefixes "minecraft:" when the id has
 * no colon, checks the result against the item registry, and only then stores that id on the
 * caller's home and saves. The item check runs before the home lookup, so a bad id is reported
 * even when the home name is also wrong.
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
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * /homeicon <name> <item> — sets which item represents a given home in the /home menu, using a
 * standard item id (e.g. {@code stone}, {@code ender_chest}, {@code diamond_sword}). Accepts both
 * namespaced and bare names, the bare form being sugar for a vanilla {@code minecraft:} id.
 *
 * <p>An id that isn't in the item registry is rejected with an error rather than saved.
 */
public final class HomeIconCommand {
    private HomeIconCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("homeicon")
                .requires(Permissions.forCommand("homeicon"))
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests(HomeIconCommand::suggestHomeNames)
                        .then(class_2170.method_9244("item", StringArgumentType.greedyString())
                                .executes(HomeIconCommand::run))));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Lowercased before the lookup at the home map so any casing of the name matches.
        String name = StringArgumentType.getString(ctx, "name").toLowerCase();
        String itemInput = StringArgumentType.getString(ctx, "item");
        // A colon marks an id that already has a namespace; for example "ender_chest" becomes
        // "minecraft:ender_chest", while "minecraft:stone" is kept as typed.
        String itemId = itemInput.contains(":") ? itemInput : "minecraft:" + itemInput;

        Optional<class_1792> item = class_7923.field_41178.method_17966(class_2960.method_12829(itemId));
        // An empty Optional means no item is registered under this id, so nothing is saved; the
        // error repeats the raw input, not the prefixed id.
        if (item.isEmpty()) {
            source.method_9213(class_2561.method_43470("'" + itemInput + "' isn't a known item id."));
            return 0;
        }

        Map<String, HomeEntry> homes = GallaTecMod.DATA.homesFor(player.method_5845());
        HomeEntry home = homes.get(name);
        // Unlike renaming, this never creates a home; the entry must already exist from /sethome.
        if (home == null) {
            source.method_9213(class_2561.method_43470("You don't have a home named '" + name + "'. Use /sethome first."));
            return 0;
        }

        // Stores the prefixed id, not the raw input, so a saved icon always carries a namespace.
        home.icon = itemId;
        GallaTecMod.DATA.save();
        source.method_9226(() -> class_2561.method_43470("Icon for '" + name + "' set to " + itemId + "."), false);
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestHomeNames(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return builder.buildFuture();
        return class_2172.method_9265(GallaTecMod.DATA.homesFor(player.method_5845()).keySet(), builder);
    }
}
