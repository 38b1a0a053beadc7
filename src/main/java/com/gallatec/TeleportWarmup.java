package com.gallatec;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Manages delayed ("warmup") teleportation, so a teleport only happens after
 * the player has stayed put and undamaged for the configured time.
 *
 * <p>Players can disconnect, die, or issue conflicting commands during the
 * delay window, so the scheduled callback re-checks the player's state before
 * doing anything.</p>
 */
public final class TeleportWarmup {

    private TeleportWarmup() {}

    /** Marker object used purely to detect if a pending teleport was superseded. */
    private static final Map<UUID, Object> PENDING = new ConcurrentHashMap<>();

    /**
     * Starts the warmup countdown for this player. The given Runnable fires
     * only if the player stays put and undamaged for the configured number
     * of seconds.
     */
    public static void start(class_3222 player, Runnable onComplete) {
        int warmupSeconds = GallaTecMod.DATA.teleportWarmupSeconds;

        // If warmup is disabled (set to 0), complete immediately with no
        // countdown at all, rather than scheduling a zero-tick task.
        if (warmupSeconds <= 0) {
            onComplete.run();
            return;
        }

        // Using a fresh Object as a "session token" rather than a boolean
        // because it lets us distinguish two SEPARATE pending teleports for
        // the same player: if a second teleport starts, the older one sees
        // its token was replaced and does nothing instead of also firing.
        Object token = new Object();
        PENDING.put(player.method_5667(), token);

        // Capture where the player was THE MOMENT the countdown started, so
        // the "did they move?" check has a baseline to compare against later.
        class_243 startPos = player.method_73189();

        player.method_7353(
                class_2561.method_43470("Teleporting in " + warmupSeconds + "s. Don't move or take damage..."),
                false
        );

        // The delay is given in ticks at 20 per second, so a 5-second warmup schedules 100 ticks.
        TickScheduler.schedule(warmupSeconds * 20, () -> {
            // If the token was cancelled or replaced by a newer teleport, bail.
            if (PENDING.get(player.method_5667()) != token) {
                return;
            }
            // Removed before the remaining checks, so a warmup that fails on death or movement
            // leaves no entry behind for cancel to report later.
            PENDING.remove(player.method_5667());

            // A dead player, or one whose connection field is null, gets no teleport and no
            // message.
            if (!player.method_5805() || player.field_13987 == null) {
                return;
            }
            // Compares squared distance, so 0.01 means a movement of about 0.1 blocks cancels the
            // teleport.
            if (player.method_73189().method_1025(startPos) > 0.01) {
                // Player moved even slightly, treat that as cancelling.
                player.method_7353(class_2561.method_43470("Teleport cancelled — you moved."), false);
                return;
            }

            onComplete.run();
        });
    }

    /**
     * Cancels any pending warmup teleport for this player and tells them it
     * was cancelled because they took damage.
     */
    public static void cancel(class_3222 player) {
        // The message is sent only when a warmup was actually pending, so damage outside a warmup
        // stays silent.
        if (PENDING.remove(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("Teleport cancelled — you took damage."), false);
        }
    }
}
