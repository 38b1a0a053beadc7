/*
 * Keeps pending /tpa requests in a concurrent map, one per target, and carries them through
 * sending, acceptance, denial, expiry and disconnect. sendRequest stores an entry with a
 * wall-clock deadline, and accept, deny, sweepExpired and handleDisconnect each remove it. accept
 * also rechecks combat for both players and the requester's presence before moving the requester.
 * Expiry is judged by TpaRequest.isExpired against the system clock, not by ticks. Players are
 * looked up by UUID on the server's player list at each step rather than held, so entries keep no
 * player objects.
 */
package com.gallatec.tpa;

import com.gallatec.GallaTecMod;
import com.gallatec.combat.CombatManager;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * All /tpa state lives here: outgoing requests indexed by the TARGET's UUID
 * (because that's what /tpaccept and /tpdeny need to look up). A background
 * tick expires stale requests; handleDisconnect cleans up when a player leaves.
 */
public final class TpaManager {

    // Keyed by target UUID: only the most recent request to a given target is kept;
    // sending a second request to the same target overwrites the first.
    private static final Map<UUID, TpaRequest> PENDING_BY_TARGET = new ConcurrentHashMap<>();

    /**
     * Counts ticks since the last sweep, so expiry notices arrive up to 20 ticks after a request's
     * deadline.
     */
    private static int tickCounter = 0;

    private TpaManager() {}

    /**
     * Registers the periodic sweep and the disconnect cleanup; until it runs, stale entries leave
     * the map only through accept, deny or an overwriting request.
     */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Sweep expired requests once every 20 ticks.
            if (++tickCounter >= 20) {
                tickCounter = 0;
                sweepExpired(server);
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            var player = handler.method_32311();
            // The player can be null at disconnect, in which case no cleanup runs.
            if (player != null) handleDisconnect(server, player.method_5667());
        });
    }

    public static void sendRequest(class_2168 source, class_3222 requester, class_3222 target) {
        // Compared by UUID, so self-requests are refused before the combat check or any state
        // change.
        if (requester.method_5667().equals(target.method_5667())) {
            source.method_9213(class_2561.method_43470("You can't send a teleport request to yourself."));
            return;
        }
        // Only the requester is combat-checked here; the target is checked when accepting.
        if (!CombatManager.checkAndNotify(source, requester)) return;

        // Expiry is floored at 5 seconds: a configured 2 becomes 5, and 60 gives a deadline 60000
        // ms ahead. The 1000L keeps the multiply in long arithmetic.
        int expirySeconds = Math.max(5, GallaTecMod.DATA.tpa.requestExpirySeconds);
        long expiresAt = System.currentTimeMillis() + expirySeconds * 1000L;

        // Overwrites any earlier request to this target, and that earlier requester is not told.
        PENDING_BY_TARGET.put(target.method_5667(), new TpaRequest(
                requester.method_5667(),
                requester.method_5477().getString(),
                target.method_5667(),
                expiresAt));

        source.method_9226(() -> class_2561.method_43470("Teleport request sent to " +
                target.method_5477().getString() + ". It expires in " + expirySeconds + " seconds."), false);
        target.method_7353(class_2561.method_43470(requester.method_5477().getString() + " wants to teleport to you.")
                .method_27692(class_124.field_1054), false);
        // Clickable buttons that run /tpaccept and /tpdeny on the target's behalf, with hover
        // hints.
        target.method_7353(class_2561.method_43473()
                .method_10852(class_2561.method_43470("[Accept]").method_27694(s -> s
                        .method_10977(class_124.field_1060)
                        .method_10958(new class_2558.class_10609("/tpaccept"))
                        .method_10949(new class_2568.class_10613(class_2561.method_43470("Click to accept")))))
                .method_10852(class_2561.method_43470("  "))
                .method_10852(class_2561.method_43470("[Deny]").method_27694(s -> s
                        .method_10977(class_124.field_1061)
                        .method_10958(new class_2558.class_10609("/tpdeny"))
                        .method_10949(new class_2568.class_10613(class_2561.method_43470("Click to deny"))))),
                false);
    }

    public static void accept(class_2168 source, class_3222 target) {
        TpaRequest request = PENDING_BY_TARGET.get(target.method_5667());
        // An expired entry that the sweep has not yet removed is dropped here and reported as no
        // request.
        if (request == null || request.isExpired()) {
            PENDING_BY_TARGET.remove(target.method_5667());
            source.method_9213(class_2561.method_43470("You don't have a pending teleport request."));
            return;
        }

        // The accepting player must not be in combat either.
        if (!CombatManager.checkAndNotify(source, target)) return;

        MinecraftServer server = source.method_9211();
        // The requester is resolved from the online player list, so a requester who left gives
        // null.
        class_3222 requester = server.method_3760().method_14602(request.requesterUuid());
        if (requester == null) {
            PENDING_BY_TARGET.remove(target.method_5667());
            source.method_9213(class_2561.method_43470(request.requesterName() + " is no longer online."));
            return;
        }
        // A requester in combat cancels the request outright rather than leaving it pending, and
        // both sides are told why.
        if (CombatManager.isInCombat(requester.method_5667())) {
            PENDING_BY_TARGET.remove(target.method_5667());
            int seconds = CombatManager.remainingSeconds(requester.method_5667());
            source.method_9213(class_2561.method_43470(request.requesterName() +
                    " is in combat and can't be teleported right now (" + seconds + "s left)."));
            requester.method_7353(class_2561.method_43470("Your teleport request to " +
                    target.method_5477().getString() + " couldn't complete because you're in combat."), false);
            return;
        }

        // Removed before teleporting, so a repeated /tpaccept finds nothing.
        PENDING_BY_TARGET.remove(target.method_5667());
        // The requester moves to the target's world and coordinates as they stand at acceptance,
        // not at request time.
        requester.method_48105(target.method_51469(), target.method_23317(), target.method_23318(), target.method_23321(),
                Set.of(), requester.method_36454(), requester.method_36455(), true);

        source.method_9226(() -> class_2561.method_43470("Accepted " + request.requesterName() + "'s teleport request."), false);
        requester.method_7353(class_2561.method_43470(target.method_5477().getString() + " accepted your teleport request!")
                .method_27692(class_124.field_1060), false);
    }

    public static void deny(class_2168 source, class_3222 target) {
        // Removes without an expiry check, so an expired entry the sweep has not reached is still
        // reported as denied.
        TpaRequest request = PENDING_BY_TARGET.remove(target.method_5667());
        if (request == null) {
            source.method_9213(class_2561.method_43470("You don't have a pending teleport request."));
            return;
        }
        source.method_9226(() -> class_2561.method_43470("Denied " + request.requesterName() + "'s teleport request."), false);

        class_3222 requester = source.method_9211().method_3760().method_14602(request.requesterUuid());
        // A requester who went offline gets no notice.
        if (requester != null) {
            requester.method_7353(class_2561.method_43470(target.method_5477().getString() + " denied your teleport request.")
                    .method_27692(class_124.field_1061), false);
        }
    }

    // ── housekeeping ──────────────────────────────────────────────────────────

    private static void sweepExpired(MinecraftServer server) {
        // The map's iterator allows remove during the walk, and the entry still holds its request
        // afterward for the notices.
        var iterator = PENDING_BY_TARGET.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (!entry.getValue().isExpired()) continue;
            iterator.remove();

            // Notify the target, and the requester too while the target is online.
            var request = entry.getValue();
            // The map key is the target's UUID, looked up to notify the target if online.
            class_3222 target = server.method_3760().method_14602(entry.getKey());
            if (target != null) {
                target.method_7353(class_2561.method_43470(request.requesterName() + "'s teleport request has expired."), false);
            }
            class_3222 requester = server.method_3760().method_14602(request.requesterUuid());
            if (requester != null && target != null) {
                requester.method_7353(class_2561.method_43470("Your teleport request to " +
                        target.method_5477().getString() + " has expired."), false);
            }
        }
    }

    /**
     * Handles the leaving player in both roles: first as target via a direct key removal, then as
     * requester by scanning values, since the map is not indexed by requester.
     */
    private static void handleDisconnect(MinecraftServer server, UUID disconnectedUuid) {
        // If the target left, the request to them is dropped.
        TpaRequest asTarget = PENDING_BY_TARGET.remove(disconnectedUuid);
        if (asTarget != null) {
            class_3222 requester = server.method_3760().method_14602(asTarget.requesterUuid());
            if (requester != null) {
                requester.method_7353(class_2561.method_43470("Your teleport request was cancelled because the target disconnected."), false);
            }
        }

        // If the requester left, their outgoing requests are dropped.
        var iterator = PENDING_BY_TARGET.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // Each request whose requesterUuid matches is removed; with one entry per target, a
            // requester can appear in several entries.
            if (!entry.getValue().requesterUuid().equals(disconnectedUuid)) continue;
            iterator.remove();
            class_3222 target = server.method_3760().method_14602(entry.getKey());
            if (target != null) {
                target.method_7353(class_2561.method_43470(entry.getValue().requesterName() +
                        " disconnected; their teleport request was cancelled."), false);
            }
        }
    }
}
