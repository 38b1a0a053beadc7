/*
 * Exercises teleport requests through the shared test server: sending, accepting, denying, expiry,
 * cancellation when either side disconnects, and refusal under a combat tag. Each test uses its
 * own player names on the one server. Only the expiry check runs under an edited config, and the
 * lines after it in that test run on the restored file.
 */
package com.gallatec;

import org.junit.jupiter.api.Test;

import static com.gallatec.TestServer.assertNotPrinted;
import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.withConfig;

class TpaTest {
    @Test
    void acceptMovesTheRequesterAndDenyTellsThem() {
        // Ben waits in the nether, so accepting must move Ann across worlds. The second tpaccept
        // shows that the request was used up.
        String out = run("join Ann", "join Ben", "tp Ben 50 64 50 minecraft:the_nether", "Ann /tpa Ben", "Ben /tpaccept", "where Ann",
                "Ben /tpaccept", "Ann /tpa Ben", "Ben /tpdeny");
        assertPrinted(out, "[Ann] Teleport request sent to Ben. It expires in 60 seconds.", "[Ben] Ann wants to teleport to you.",
                "[Ben] [Accept]  [Deny]", "[Ben] Accepted Ann's teleport request.", "[Ann] Ben accepted your teleport request!",
                "[Server] Ann is in minecraft:the_nether at 50.0, 64.0, 50.0", "[Ben] error: You don't have a pending teleport request.",
                "[Ben] Denied Ann's teleport request.", "[Ann] Ben denied your teleport request.");
    }

    @Test
    void yourselfAndOfflineNamesAreRefusedAndOnlyTheLatestRequestCounts() {
        // Dee's request to Eve comes after Cal's, and Eve's accept goes to Dee, so a newer request
        // to a target replaces the older one.
        String out = run("join Cal", "join Dee", "join Eve", "Cal /tpa Cal", "Cal /tpa Nobody", "Cal /tpa Eve", "Dee /tpa Eve", "Eve /tpaccept");
        assertPrinted(out, "[Cal] error: You can't send a teleport request to yourself.", "[Cal] error: No player was found",
                "[Eve] Accepted Dee's teleport request.");
    }

    @Test
    void requestsExpireAndALeaveOfEitherSideCancelsThem() throws Exception {
        // With the setting at 1 the message still says 5 seconds, so the shown time is not the raw
        // setting. The 6.5-second sleep outlasts it.
        withConfig(config -> config.getAsJsonObject("tpa").addProperty("requestExpirySeconds", 1),
                () -> assertPrinted(run("join Fay", "join Gil", "Fay /tpa Gil", "sleep 6.5"), "It expires in 5 seconds.",
                        "[Gil] Fay's teleport request has expired.", "[Fay] Your teleport request to Gil has expired."));
        assertPrinted(run("Fay /tpa Gil", "leave Gil"), "[Fay] Your teleport request was cancelled because the target disconnected.");
        // Gil rejoins, and this time the requester leaves. Gil's later accept finds nothing
        // pending.
        assertPrinted(run("join Gil", "Fay /tpa Gil", "leave Fay", "Gil /tpaccept"), "[Gil] Fay disconnected; their teleport request was cancelled.",
                "[Gil] error: You don't have a pending teleport request.");
    }

    @Test
    void aTaggedRequesterOrTargetCannotTeleport() {
        // A 1-point hit from Jo tags Hal, and later Kay. The 20 seconds in the errors matches the
        // default combatSeconds.
        String out = run("join Hal", "join Ida", "join Jo", "join Kay", "hit Jo Hal 1", "Hal /tpa Ida", "Ida /tpa Hal", "Hal /tpaccept",
                "Kay /tpa Ida", "hit Jo Kay 1", "Ida /tpaccept", "where Kay");
        assertPrinted(out, "[Hal] error: You can't teleport while in combat. Try again in 20 seconds.\n[Ida] Teleport request sent to Hal",
                "[Hal] error: You can't teleport while in combat.", "[Ida] error: Kay is in combat and can't be teleported right now (20s left).",
                "[Kay] Your teleport request to Ida couldn't complete because you're in combat.", "[Server] Kay is in minecraft:overworld at 0.5, 64.0, 0.5");
        // Kay's request was sent before the hit, so this shows the tag is checked again when the
        // request is accepted.
        assertNotPrinted(out, "[Kay] Ida accepted");
    }
}
