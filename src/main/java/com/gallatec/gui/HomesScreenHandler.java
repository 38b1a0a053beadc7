/*
 * Lists a player's homes as a container of one to six rows, one icon per home in name order, and
 * turns clicks on the icons into teleports or delete confirmations. Before super, the constructor
 * computes the row count, container type and filled inventory. It then records the same name order
 * in slotHomeNames, so a slot index maps to a home name. A plain click calls
 * HomeCommand.teleportToHome and then method_7346, while the shift or right-click gesture opens
 * ConfirmDeleteScreenHandler for that home.
 */
package com.gallatec.gui;

import com.gallatec.GallaTecMod;
import com.gallatec.command.HomeCommand;
import com.gallatec.data.HomeEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class HomesScreenHandler extends class_1707 {

    /**
     * Indexed by row count; entry 0 is never read because pickRows returns at least 1.
     */
    private static final class_3917<?>[] TYPES_BY_ROWS = {
            null,
            class_3917.field_18664,
            class_3917.field_18665,
            class_3917.field_17326,
            class_3917.field_18666,
            class_3917.field_18667,
            class_3917.field_17327
    };

    private final class_3222 viewer;
    /**
     * Same sorted order as buildInventory, so index i names the home in slot i, provided the homes
     * do not change between the constructor's separate reads.
     */
    private final List<String> slotHomeNames;

    public HomesScreenHandler(int syncId, class_1661 playerInventory, class_3222 viewer) {
        super(pickType(viewer), syncId, playerInventory, buildInventory(viewer), pickRows(viewer));
        this.viewer = viewer;
        this.slotHomeNames = orderedHomeNames(viewer);
    }

    private static Map<String, HomeEntry> sortedHomes(class_3222 viewer) {
        // The TreeMap sorts names by String natural order, so uppercase names come before
        // lowercase ones.
        return new TreeMap<>(GallaTecMod.DATA.homesFor(viewer.method_5845()));
    }

    private static List<String> orderedHomeNames(class_3222 viewer) {
        return new ArrayList<>(sortedHomes(viewer).keySet());
    }

    private static int pickRows(class_3222 viewer) {
        // Zero homes still gets one row, and 60 homes gives (60 + 8) / 9 = 7, capped below at 6.
        int count = Math.max(1, GallaTecMod.DATA.homesFor(viewer.method_5845()).size());
        // +8 before dividing by 9 rounds up, so 9 homes -> 1 row, 10 -> 2 rows
        return Math.min(6, (count + 8) / 9);
    }

    private static class_3917<?> pickType(class_3222 viewer) {
        return TYPES_BY_ROWS[pickRows(viewer)];
    }

    private static class_1277 buildInventory(class_3222 viewer) {
        int rows = pickRows(viewer);
        class_1277 inv = new class_1277(rows * 9);
        int slot = 0;
        for (var entry : sortedHomes(viewer).entrySet()) {
            // Homes past the capacity, more than 54, are left out of the grid.
            if (slot >= inv.method_5439()) break;
            inv.method_5447(slot++, buildIconStack(entry.getKey(), entry.getValue()));
        }
        return inv;
    }

    private static class_1799 buildIconStack(String name, HomeEntry home) {
        // An icon id that matches no registry entry falls back to class_1802.field_8789.
        class_1792 item = class_7923.field_41178
                .method_17966(class_2960.method_12829(home.icon))
                .orElse(class_1802.field_8789);
        class_1799 stack = new class_1799(item);

        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name)
                .method_27694(s -> s.method_10978(false)));

        // Rounds to whole numbers, so 100.5, 70.2, -8.7 shows as "101, 70, -9".
        String coords = String.format("%.0f, %.0f, %.0f", home.location.x, home.location.y, home.location.z);
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43470(home.location.world).method_27694(s -> s.method_10978(false)),
                class_2561.method_43470(coords).method_27694(s -> s.method_10978(false)),
                class_2561.method_43470("Click: teleport").method_27694(s -> s.method_10978(false)),
                class_2561.method_43470("Shift/right-click: delete").method_27694(s -> s.method_10978(false))
        )));
        return stack;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Ignores empty grid slots and any index past the filled slots, which keeps the get below
        // in range.
        if (slotIndex < 0 || slotIndex >= Math.min(slotHomeNames.size(), method_17388() * 9)) return;
        if (!(player instanceof class_3222 sp)) return;

        String homeName = slotHomeNames.get(slotIndex);
        // The lore offers shift or right-click delete, and field_7794, or field_7790 with button
        // 1, counts as that gesture.
        boolean isDeleteGesture = actionType == class_1713.field_7794
                || (actionType == class_1713.field_7790 && button == 1);

        if (isDeleteGesture) {
            // Read again from the live data, so a home deleted since the menu opened is skipped
            // instead of confirmed.
            HomeEntry home = GallaTecMod.DATA.homesFor(sp.method_5845()).get(homeName);
            if (home == null) return;
            // The confirmation gets the entry fetched here for its labels and the same viewer it
            // checks in method_7597.
            sp.method_17355(new class_747(
                    (syncId, inv, p) -> new ConfirmDeleteScreenHandler(syncId, inv, sp, homeName, home),
                    class_2561.method_43470("Delete home?")
            ));
        } else {
            HomeCommand.teleportToHome(sp, homeName);
            sp.method_7346();
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Reference equality with the player this menu was built for.
        return player == viewer;
    }
}
