package com.gallatec;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * Tracks which players have recently hit another player, and for how long
 * they should be considered "in combat."
 */
public final class CombatTracker {

    private CombatTracker() {}

    /**
     * Maps a player's UUID to the system time (in milliseconds, from
     * {@link System#currentTimeMillis()}) of their most recent combat action.
     */
    private static final Map<UUID, Long> LAST_HIT_MILLIS = new ConcurrentHashMap<>();

    /**
     * Records that this player just did something combat-related, resetting
     * (or starting) their combat timer to the current moment.
     */
    public static void markHit(class_3222 player) {
        // A later hit overwrites the earlier time, so the window always runs from the most recent
        // combat action.
        LAST_HIT_MILLIS.put(player.method_5667(), System.currentTimeMillis());
    }

    /**
     * Returns {@code true} if this player is still within their combat window.
     */
    public static boolean isInCombat(class_3222 player) {
        return secondsRemaining(player) > 0;
    }

    /**
     * Returns how many seconds remain before this player is no longer in
     * combat, or 0 if they're not in combat at all right now.
     */
    public static long secondsRemaining(class_3222 player) {
        Long last = LAST_HIT_MILLIS.get(player.method_5667());
        if (last == null) {
            return 0;
        }
        // Integer division truncates toward zero, so 2,999 ms elapsed counts as 2 seconds; with a
        // 10-second timer that leaves 8, and the player stays in combat until a full 10 seconds
        // have passed.
        long elapsedSeconds = (System.currentTimeMillis() - last) / 1000;
        // The timer length is read on every call, so a config change also applies to hits already
        // recorded.
        long remaining = GallaTecMod.DATA.combat.combatSeconds - elapsedSeconds;
        // Math.max with 0 so the caller never receives a confusing negative number.
        return Math.max(remaining, 0);
    }
}
