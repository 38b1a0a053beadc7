package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.data.HomeEntry;
import com.gallatec.data.Location;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /sethome <name> — saves the player's current place as a home, or moves an existing home there. */
public final class SetHomeCommand {
    private SetHomeCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // word() takes one unquoted word, so home names can't contain spaces.
        dispatcher.register(class_2170.method_9247("sethome")
                .requires(Permissions.forCommand("sethome"))
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .executes(SetHomeCommand::run)));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Lowercased, as the other home commands look homes up.
        String name = StringArgumentType.getString(ctx, "name").toLowerCase();
        // With maxHomes 1 and a home "one", /sethome two is refused but /sethome one still moves
        // it.
        Map<String, HomeEntry> homes = GallaTecMod.DATA.homesFor(player.method_5845());
        // Moving an existing home doesn't add one, so only a new name counts against the limit.
        if (!homes.containsKey(name) && homes.size() >= GallaTecMod.DATA.maxHomes) {
            source.method_9213(class_2561.method_43470("You already have the maximum of " + GallaTecMod.DATA.maxHomes + " homes. Delete one with /delhome first."));
            return 0;
        }

        // The existing entry is reused so a moved home keeps its icon; a new one gets the default.
        homes.computeIfAbsent(name, k -> new HomeEntry()).location = locationOf(player);
        // Written immediately, so the home survives a restart.
        GallaTecMod.DATA.save();
        source.method_9226(() -> class_2561.method_43470("Home '" + name + "' set."), false);
        return 1;
    }

    /** The player's current world and place, as saved for homes and the spawn. */
    public static Location locationOf(class_3222 player) {
        // Stores exact coordinates, e.g. 100.0, 70.0, -20.0, not block ones. The world is kept as
        // an id string and checked only when teleporting.
        return new Location(player.method_51469().method_27983().method_29177().toString(),
                player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
    }
}
