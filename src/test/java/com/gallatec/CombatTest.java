/*
 * Drives scripted server sessions through TestServer to check combat tagging. A hit between two
 * players tags both of them, and death clears the tag. Mob hits, self hits and zero-damage hits
 * tag nobody. Stored end times in combatEndMillis are restored on join unless expired, and live
 * tags are written back on leave and at server stop.
 */
package com.gallatec;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import static com.gallatec.TestServer.assertNotPrinted;
import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.edit;
import static com.gallatec.TestServer.json;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.uuid;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CombatTest {
    /**
     * substring(7) removes the seven characters of "error: ", so the message can be matched
     * without the prefix.
     */
    private static final String TAGGED = "error: You can't teleport while in combat.";

    @Test
    void pvpTagsBothSidesUntilDeath() {
        // Both players are refused after one hit. Lu's line also shows the remaining time in
        // seconds.
        assertPrinted(run("join Lu", "join Max", "hit Lu Max 2", "Lu /spawn", "Max /rtp"),
                "[Lu] error: You can't teleport while in combat. Try again in 20 seconds.", "[Max] error: You can't teleport while in combat.");
        // A 30-damage zombie hit kills Max, and Max's /tpa then goes through, so death ends the
        // tag.
        String out = run("hit zombie Max 30", "Max /tpa Lu");
        assertPrinted(out, "[Server] Max died", "[Max] Teleport request sent to Lu.");
    }

    @Test
    void mobSelfAndBlockedHitsTagNobody() {
        // Only the message text is searched for, so no tag message may appear for either player.
        String out = run("join Ned", "join Oli", "hit zombie Ned 2", "hit Ned Ned 2", "hit Oli Ned 0", "Ned /tpa Oli", "Oli /tpa Ned");
        assertNotPrinted(out, TAGGED.substring(7));
    }

    @Test
    void persistedTagsComeBackOnJoinUnlessExpired() throws Exception {
        // Ros's end time is 1000 ms after the epoch, long past; Tom's is one minute ahead.
        edit(config -> {
            config.getAsJsonObject("combatEndMillis").addProperty(uuid("Ros"), 1000L);
            config.getAsJsonObject("combatEndMillis").addProperty(uuid("Tom"), System.currentTimeMillis() + 60_000);
        });
        String out = run("join Ros", "join Tom", "Ros /tpa Tom", "Tom /tpa Ros");
        assertNotPrinted(out, "[Ros] " + TAGGED);
        assertPrinted(out, "[Tom] " + TAGGED);
        // An expired entry is removed from the file on join instead of being kept.
        assertFalse(json().getAsJsonObject("combatEndMillis").has(uuid("Ros")));
    }

    @Test
    void aLiveTagIsSavedOnLeaveAndAtStop() throws Exception {
        run("join Uli", "join Vic", "hit Vic Uli 1", "leave Uli");
        assertTrue(json().getAsJsonObject("combatEndMillis").has(uuid("Uli")));
        // After rejoining, Uli is still tagged, and the stored entry is removed from the file.
        assertPrinted(run("join Uli", "Uli /tpa Vic"), "[Uli] " + TAGGED);
        assertFalse(json().getAsJsonObject("combatEndMillis").has(uuid("Uli")));
        // Stopping the server writes both players' live tags back to the file.
        Main.stop();
        assertTrue(json().getAsJsonObject("combatEndMillis").has(uuid("Uli")) && json().getAsJsonObject("combatEndMillis").has(uuid("Vic")));
    }
}
