package com.gallatec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.gallatec.Permissions;
import com.gallatec.GallaTecMod;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

/** /rules — gives the player the server rules as a written book. */
public final class RulesCommand {
    private RulesCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("rules")
                .requires(Permissions.forCommand("rules"))
                .executes(RulesCommand::run));
    }

    /**
     * A new book is given on each use, and earlier copies keep their old text.
     */
    private static int run(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // Built from DATA on every use, so a reloaded config changes the next book.
        List<class_9262<class_2561>> pages = GallaTecMod.DATA.rulesPages.stream()
                .map(page -> class_9262.<class_2561>method_57137(class_2561.method_43470(page))).toList();
        class_1799 book = new class_1799(class_1802.field_8360);
        // Resolved, since the pages are plain text with nothing left for the game to fill in.
        book.method_57379(class_9334.field_49606, new class_9302(class_9262.method_57137(GallaTecMod.DATA.rulesTitle), GallaTecMod.DATA.rulesAuthor, 0, pages, true));
        player.method_7270(book);
        source.method_9226(() -> class_2561.method_43470("You've been given the rules book."), false);
        return 1;
    }
}
