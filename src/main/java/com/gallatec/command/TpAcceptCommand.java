/*
 * Lets a player accept the /tpa request waiting for them. It only checks that the caller is a
 * player and then hands over to TpaManager.accept, which sends any replies.
 */
package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.tpa.TpaManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /tpaccept — accepts the pending /tpa request sent to you. */
public final class TpAcceptCommand {
    private TpAcceptCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpaccept")
                .requires(Permissions.forCommand("tpaccept"))
                .executes(TpAcceptCommand::run));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // The command returns 1 whenever the caller is a player, because accept returns nothing
        // this method could pass on.
        TpaManager.accept(source, player);
        return 1;
    }
}
