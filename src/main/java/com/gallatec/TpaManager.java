package com.gallatec;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * Tracks pending teleport requests between players.
 */
public final class TpaManager {

    private TpaManager() {}

    /**
     * A single pending request. We store WHO sent it and WHEN (in millis)
     * so we can expire stale requests instead of letting them linger forever.
     */
    private record PendingRequest(UUID requesterUuid, long sentAtMillis) {}

    /** Maps TARGET uuid -> their most recent pending request. Only one at a time. */
    private static final Map<UUID, PendingRequest> PENDING = new ConcurrentHashMap<>();

    /**
     * Records that {@code requester} has sent a teleport request to {@code target}.
     * A new request to the same target simply overwrites the old one, so
     * only the latest request is actionable.
     */
    public static void request(class_3222 requester, class_3222 target) {
        // Keyed by target only, so a second requester replaces the first one's request rather than
        // queuing behind it.
        PENDING.put(target.method_5667(), new PendingRequest(requester.method_5667(), System.currentTimeMillis()));
    }

    /**
     * Pops the most recent, non-expired pending request for this target, if
     * any. Returns the requester's UUID, or null if there's nothing valid to
     * accept right now.
     */
    public static UUID take(class_3222 target) {
        // Removing before the age check means an expired request is also discarded, so a second
        // take after expiry returns null too.
        PendingRequest pending = PENDING.remove(target.method_5667());
        if (pending == null) {
            return null;
        }

        // Age is truncated to whole seconds and compared with greater-than, so with a 30-second
        // timeout a request stays acceptable until 31 full seconds have passed.
        long ageSeconds = (System.currentTimeMillis() - pending.sentAtMillis()) / 1000;
        if (ageSeconds > GallaTecMod.DATA.tpa.requestExpirySeconds) {
            // Expired requests count as if they never existed.
            return null;
        }
        return pending.requesterUuid();
    }
}
