package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/** /gallatec reload — re-reads config/gallatec.json so edits apply without a restart. */
public final class GallaTecCommand {
    private GallaTecCommand() {}

    /**
     * The permission check sits on the root node, so it also guards reload. A source that fails it
     * gets "Unknown or incomplete command".
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("gallatec")
                .requires(Permissions.forCommand("gallatec"))
                .then(class_2170.method_9247("reload")
                        .executes(GallaTecCommand::reload)));
    }

    /**
     * Returns 1 whatever load() did, since nothing from it is checked here.
     */
    private static int reload(CommandContext<class_2168> ctx) {
        // Loaded into the existing DATA object, so every command and callback sees the new values.
        // No player is needed, so the console can reload too.
        GallaTecMod.DATA.load();
        ctx.getSource().method_9226(() -> class_2561.method_43470("GallaTec config reloaded."), false);
        return 1;
    }
}
