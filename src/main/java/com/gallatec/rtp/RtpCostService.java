/*
 * Checks, charges and renders RTP costs, each either XP levels (type "xp_levels", any case) or a
 * count of one item (any other type). A disabled cost is free everywhere. charge never checks
 * affordability itself, so callers must run canAfford first. Item costs go through resolveItem,
 * which countItem and removeItem share so counting and removal see the same item.
 */
package com.gallatec.rtp;

import com.gallatec.data.RtpCost;

import java.util.Optional;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Charges and formats RTP costs (items or XP levels). */
public final class RtpCostService {

    private RtpCostService() {}

    /** @return a display string like "64x minecraft:diamond" or "5 XP levels". */
    public static String describe(RtpCost cost) {
        if (!cost.enabled) return "free";
        return switch (cost.type.toLowerCase()) {
            // 1 gives "1 XP level" and 3 gives "3 XP levels"; other types show itemId as
            // configured, e.g. "64x diamond".
            case "xp_levels" -> cost.xpLevels + " XP level" + (cost.xpLevels == 1 ? "" : "s");
            default          -> cost.itemCount + "x " + cost.itemId;
        };
    }

    /** @return true if the player can currently afford the cost. */
    public static boolean canAfford(class_3222 player, RtpCost cost) {
        if (!cost.enabled) return true;
        if ("xp_levels".equalsIgnoreCase(cost.type)) {
            return player.field_7520 >= cost.xpLevels;
        }
        return countItem(player, cost) >= cost.itemCount;
    }

    /** Charges the player. Call only after confirming canAfford(). */
    public static void charge(class_3222 player, RtpCost cost) {
        if (!cost.enabled) return;
        if ("xp_levels".equalsIgnoreCase(cost.type)) {
            // Passes the level count negated, so a cost of 5 calls method_7316(-5).
            player.method_7316(-cost.xpLevels);
            return;
        }
        removeItem(player, cost);
    }

    // ── item helpers ──────────────────────────────────────────────────────────

    private static Optional<class_1792> resolveItem(RtpCost cost) {
        // Bare ids get the minecraft namespace: "diamond" becomes "minecraft:diamond".
        String id = cost.itemId.contains(":") ? cost.itemId : "minecraft:" + cost.itemId;
        return class_7923.field_41178.method_17966(class_2960.method_60654(id));
    }

    private static int countItem(class_3222 player, RtpCost cost) {
        Optional<class_1792> item = resolveItem(cost);
        // An unknown id counts as zero held, so canAfford fails unless itemCount is zero or less.
        if (item.isEmpty()) return 0;
        class_1661 inv = player.method_31548();
        int total = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7909() == item.get()) total += stack.method_7947();
        }
        return total;
    }

    private static void removeItem(class_3222 player, RtpCost cost) {
        Optional<class_1792> item = resolveItem(cost);
        if (item.isEmpty()) return;
        class_1661 inv = player.method_31548();
        int remaining = cost.itemCount;
        // Drains matching slots in index order: taking 64 from stacks of 40 and 40 takes 40, then
        // 24, leaving 16. If too few are held, every matching stack is emptied.
        for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7909() == item.get()) {
                int take = Math.min(remaining, stack.method_7947());
                stack.method_7934(take);
                remaining -= take;
            }
        }
    }

    /** Convenience: returns a standard "you can't afford this" message. */
    public static class_2561 unaffordableMessage(RtpCost cost) {
        return class_2561.method_43470("RTP costs " + describe(cost) + " and you don't have enough.");
    }
}
