/*
 * Makes the calling player's current world, position and facing the server spawn, replacing any
 * spawn set before. It saves the config at once and confirms with the coordinates.
 */
package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.data.Location;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /spawnset — makes the player's current place the server spawn used by /spawn and first joins. */
public final class SpawnSetCommand {
    private SpawnSetCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("spawnset")
                .requires(Permissions.forCommand("spawnset"))
                .executes(SpawnSetCommand::run));
    }

    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // The place is captured the same way as a home, so the world is stored as an id string
        // that SpawnCommand resolves again on each teleport.
        Location spawn = SetHomeCommand.locationOf(player);
        GallaTecMod.DATA.spawn = spawn;
        // Saved right away, so the spawn survives a restart without waiting for any later save.
        GallaTecMod.DATA.save();
        // Each coordinate is shown to one decimal, e.g. x = 100.0 is printed as "100.0", followed
        // by the world id such as minecraft:overworld.
        source.method_9226(() -> class_2561.method_43470(String.format("Spawn set to %.1f, %.1f, %.1f in %s.", spawn.x, spawn.y, spawn.z, spawn.world)), false);
        return 1;
    }
}
