/*
 * Handles /rtp for a player. The player must not be combat-tagged and must be able to afford the
 * configured cost. A spot is then searched for in the player's current world, and the cost is
 * taken only after a spot is found. The player is moved to the middle of that block, and the reply
 * reports the block coordinates, plus the cost when costs are enabled. Each refusal sends an error
 * and returns 0; only a completed teleport returns 1.
 */
package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.combat.CombatManager;
import com.gallatec.data.RtpCost;
import com.gallatec.rtp.RtpCostService;
import com.gallatec.rtp.RtpLocationFinder;

import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** /rtp — teleports the player to a random safe spot in their world, for the configured cost. */
public final class RtpCommand {
    private RtpCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("rtp")
                .requires(Permissions.forCommand("rtp"))
                .executes(RtpCommand::run));
    }

    /**
     * The checks run in order: player, combat, cost, search. So a tagged player gets the combat
     * refusal even when they also couldn't pay.
     */
    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // No message is sent here on a false result, so the combat refusal seen by the player
        // comes from checkAndNotify.
        if (!CombatManager.checkAndNotify(source, player)) return 0;
        RtpCost cost = GallaTecMod.DATA.rtp.cost;
        // Affordability is checked before the search, so a player who can't pay never starts a
        // search.
        if (!RtpCostService.canAfford(player, cost)) {
            source.method_9213(RtpCostService.unaffordableMessage(cost));
            return 0;
        }

        class_3218 world = player.method_51469();
        // The settings are read from DATA on every call, so a reloaded radius, exclusion list or
        // attempt count applies to the next /rtp. An empty result becomes null here.
        class_2338 pos = RtpLocationFinder.find(world, GallaTecMod.DATA.rtp).orElse(null);
        // Charged only after a spot is found, so a failed search costs nothing.
        if (pos == null) {
            source.method_9213(class_2561.method_43470("Couldn't find a safe spot to teleport to. Try again."));
            return 0;
        }
        RtpCostService.charge(player, cost);
        // The block's middle, so the player doesn't land on the edge of the column.
        player.method_48105(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
        // The coordinates are whole block numbers, not the +0.5 position actually used, so RtpTest
        // can parse them as integers.
        String where = "Teleported to " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
        // With a cost of two emeralds, the reply reads "Teleported to x, y, z for 2x
        // minecraft:emerald."; with costs disabled it ends at the coordinates.
        source.method_9226(() -> class_2561.method_43470(where + (cost.enabled ? " for " + RtpCostService.describe(cost) : "") + "."), false);
        return 1;
    }
}
