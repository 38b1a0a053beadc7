package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.gallatec.Permissions;
import com.gallatec.tpa.TpaManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /tpa <player> — asks an online player to let you teleport to them. */
public final class TpaCommand {
    private TpaCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpa")
                .requires(Permissions.forCommand("tpa"))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(TpaCommand::run)));
    }

    private static int run(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        // Checked before the target is read, so the console gets the players-only message even
        // with a valid name.
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // An offline name throws here and the dispatcher reports it; the self and combat checks
        // live in TpaManager.
        TpaManager.sendRequest(source, player, class_2186.method_9315(ctx, "player"));
        // Returns 1 whatever sendRequest decides, since it gives back nothing to check.
        return 1;
    }
}
