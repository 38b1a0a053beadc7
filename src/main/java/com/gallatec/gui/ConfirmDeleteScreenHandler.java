/*
 * Shows a one-row confirmation before deleting one named home. buildInventory puts a cancel stack
 * in slot 3 and a confirm stack in slot 5, labelled with the home's name, world and rounded
 * coordinates. A click on slot 5 deletes through DeleteHomeCommand.deleteHome and reports the
 * result, a click on slot 3 reports the cancellation, and both then call method_7346 on the
 * player. Clicks on any other slot do nothing. HomesScreenHandler opens it when a home is picked
 * with the delete gesture.
 */
package com.gallatec.gui;

import com.gallatec.command.DeleteHomeCommand;
import com.gallatec.data.HomeEntry;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ConfirmDeleteScreenHandler extends class_1707 {

    /**
     * Both indices must stay below nine, the size buildInventory allocates.
     */
    private static final int CANCEL_SLOT = 3;
    private static final int CONFIRM_SLOT = 5;

    private final class_3222 viewer;
    private final String homeName;

    public ConfirmDeleteScreenHandler(int syncId, class_1661 playerInventory,
                                       class_3222 viewer, String homeName, HomeEntry home) {
        // buildInventory runs before super, so it is static and works only from its arguments; the
        // trailing 1 is the row count.
        super(class_3917.field_18664, syncId, playerInventory, buildInventory(homeName, home), 1);
        this.viewer = viewer;
        this.homeName = homeName;
    }

    private static class_1277 buildInventory(String homeName, HomeEntry home) {
        class_1277 inv = new class_1277(9);

        class_1799 cancel = new class_1799(class_1802.field_8581);
        cancel.method_57379(class_9334.field_49631, class_2561.method_43470("Cancel")
                .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1060)));
        cancel.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43470("Keep '" + homeName + "' as it is.")
                        .method_27694(s -> s.method_10978(false))
        )));
        inv.method_5447(CANCEL_SLOT, cancel);

        class_1799 confirm = new class_1799(class_1802.field_8077);
        confirm.method_57379(class_9334.field_49631, class_2561.method_43470("Delete '" + homeName + "'?")
                .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1061)));
        // home.location must be non-null. %.0f rounds each coordinate, so x 12.6, y 64.0, z -3.4
        // shows as "13, 64, -3".
        String coords = String.format("%.0f, %.0f, %.0f", home.location.x, home.location.y, home.location.z);
        confirm.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43470(home.location.world + "  " + coords).method_27694(s -> s.method_10978(false)),
                class_2561.method_43470("This cannot be undone.").method_27694(s -> s.method_10978(false).method_10977(class_124.field_1080))
        )));
        inv.method_5447(CONFIRM_SLOT, confirm);

        return inv;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // deleteHome and the chat replies need a class_3222, so any other player type is ignored.
        if (!(player instanceof class_3222 sp)) return;

        if (slotIndex == CONFIRM_SLOT) {
            // Uses the name captured when the menu opened; a false result is reported as the home
            // being already gone.
            boolean deleted = DeleteHomeCommand.deleteHome(sp, homeName);
            if (deleted) {
                sp.method_7353(class_2561.method_43470("Deleted home '" + homeName + "'.").method_27692(class_124.field_1061), false);
            } else {
                sp.method_7353(class_2561.method_43470("'" + homeName + "' was already gone."), false);
            }
            sp.method_7346();
        } else if (slotIndex == CANCEL_SLOT) {
            sp.method_7353(class_2561.method_43470("Deletion cancelled. '" + homeName + "' was not deleted.").method_27692(class_124.field_1080), false);
            sp.method_7346();
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Reference equality: only the exact player object given to the constructor passes.
        return player == viewer;
    }
}
