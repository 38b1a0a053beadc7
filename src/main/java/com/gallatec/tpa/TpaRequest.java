package com.gallatec.tpa;

import java.util.UUID;

/** One pending cross-player teleport request, keyed by its target's UUID in TpaManager. */
public record TpaRequest(
        UUID requesterUuid,
        String requesterName,
        UUID targetUuid,
        long expiresAtMillis
) {
    public boolean isExpired() {
        // Expired from exactly expiresAtMillis. This uses the wall clock, so changing the system
        // time shifts expiry.
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
