/*
 * Handles /home in two forms: with no argument it opens a menu built by HomesScreenHandler, but
 * only for players who have at least one home, and with a name it teleports there directly.
 * teleportToHome is public and takes only the player. It builds its own command source, checks
 * combat, resolves the stored world id to a loaded world, and moves the player to the saved
 * position and rotation. Both forms need a player source and the "home" permission tier.
 */
package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.combat.CombatManager;
import com.gallatec.data.HomeEntry;
import com.gallatec.gui.HomesScreenHandler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7924;

/**
 * /home            — opens a menu listing the player's saved homes.
 * /home <name>     — teleports directly to that named home, e.g. "/home base".
 */
public final class HomeCommand {
    private HomeCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The executes on the literal handles a bare /home, and the nested argument handles /home
        // <name>; both inherit the one requires check.
        dispatcher.register(class_2170.method_9247("home")
                .requires(Permissions.forCommand("home"))
                .executes(HomeCommand::openHomesMenu)
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests(HomeCommand::suggestHomeNames)
                        .executes(HomeCommand::teleportToNamedHome)));
    }

    private static int openHomesMenu(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        Map<String, HomeEntry> homes = GallaTecMod.DATA.homesFor(player.method_5845());
        // An empty map is refused here so the menu is never opened with nothing to show.
        if (homes.isEmpty()) {
            source.method_9213(class_2561.method_43470("You don't have any homes yet. Use /sethome <name> first."));
            return 0;
        }

        // The factory ignores its own player parameter p and builds the handler for the captured
        // player who ran the command.
        player.method_17355(new class_747(
                (syncId, inventory, p) -> new HomesScreenHandler(syncId, inventory, player),
                class_2561.method_43470("Your Homes")
        ));
        return 1;
    }

    private static int teleportToNamedHome(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Not lowercased here; teleportToHome lowercases only for the lookup, so the messages
        // repeat the name as typed.
        String name = StringArgumentType.getString(ctx, "name");
        return teleportToHome(player, name) ? 1 : 0;
    }

    /** Teleports the player to one of their saved homes by name, honoring combat and world-existence checks. */
    public static boolean teleportToHome(class_3222 player, String name) {
        // The source comes from the player, not from a command context, so the messages reach the
        // player whoever calls this method.
        class_2168 source = player.method_64396();
        // The combat check runs first, so a player in combat gets the combat message even for a
        // home name they don't have.
        if (!CombatManager.checkAndNotify(source, player)) return false;

        HomeEntry home = GallaTecMod.DATA.homesFor(player.method_5845()).get(name.toLowerCase());
        if (home == null) {
            source.method_9213(class_2561.method_43470("You don't have a home named '" + name + "'."));
            return false;
        }

        // Turns the stored world id string into a dimension registry key, which the server uses
        // below to find the loaded world.
        class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(home.location.world));
        class_3218 world = player.method_51469().method_8503().method_3847(worldKey);
        // Null means this server has no world under that key, so the teleport is dropped instead
        // of sending the player somewhere else.
        if (world == null) {
            source.method_9213(class_2561.method_43470("That home's world no longer exists."));
            return false;
        }

        // The empty set marks no coordinates as relative, so the stored x, y, z, yaw and pitch are
        // used exactly as saved.
        player.method_48105(world, home.location.x, home.location.y, home.location.z, Set.of(), home.location.yaw, home.location.pitch, true);
        source.method_9226(() -> class_2561.method_43470("Teleported to '" + name + "'."), false);
        return true;
    }

    private static CompletableFuture<Suggestions> suggestHomeNames(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return builder.buildFuture();
        return class_2172.method_9265(GallaTecMod.DATA.homesFor(player.method_5845()).keySet(), builder);
    }
}
