package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;
import com.gallatec.combat.CombatManager;
import com.gallatec.data.Location;

import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** /spawn — teleports the player to the spawn set with /spawnset. */
public final class SpawnCommand {
    private SpawnCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("spawn")
                .requires(Permissions.forCommand("spawn"))
                .executes(SpawnCommand::run));
    }

    /**
     * Returns 1 only after a teleport. Each refusal sends its own message and returns 0.
     */
    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Combat is checked before the spawn lookup, so a tagged player sees the combat message
        // even when no spawn is set.
        if (!CombatManager.checkAndNotify(source, player)) return 0;
        if (GallaTecMod.DATA.spawn == null) {
            source.method_9213(class_2561.method_43470("No spawn has been set yet."));
            return 0;
        }
        // With a spawn set, a false result can only mean its world is gone.
        if (!teleportToSpawn(player, source.method_9211())) {
            source.method_9213(class_2561.method_43470("That spawn's world no longer exists."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470("Teleported to spawn."), false);
        return 1;
    }

    /** Teleports the player to the saved spawn, returning false if none is set or its world is missing. */
    public static boolean teleportToSpawn(class_3222 player, MinecraftServer server) {
        Location spawn = GallaTecMod.DATA.spawn;
        // Without a spawn, a new player stays where the game put them.
        if (spawn == null) return false;
        // Resolved from the stored id on every teleport, as homes are; null for a world the
        // server doesn't have.
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(spawn.world)));
        if (world == null) return false;
        // Uses the exact saved position and facing with no centering, unlike /rtp.
        player.method_48105(world, spawn.x, spawn.y, spawn.z, Set.of(), spawn.yaw, spawn.pitch, true);
        return true;
    }
}
