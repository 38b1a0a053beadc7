/*
 * Checks where /rtp lands and what it costs. The landings helper joins a player, moves them to the
 * overworld origin and runs /rtp 30 times. Each test then checks every parsed landing against the
 * radii, the world border or the exclusions. The cost tests check that item and XP costs are taken
 * only on success and refused when short.
 */
package com.gallatec;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.withConfig;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RtpTest {
    /**
     * Only the success reply matches, so refused attempts add nothing to the list.
     */
    private static final Pattern LANDING = Pattern.compile("Teleported to (-?\\d+), (-?\\d+), (-?\\d+)");

    /** Runs /rtp 30 times for a fresh player and returns the x, y, z of each landing. */
    private static List<int[]> landings(String player) {
        // The player is placed in the overworld first, since /rtp searches the player's current
        // world.
        List<String> lines = new ArrayList<>(List.of("join " + player, "tp " + player + " 0 64 0 minecraft:overworld"));
        lines.addAll(Collections.nCopies(30, player + " /rtp"));
        Matcher m = LANDING.matcher(run(lines.toArray(String[]::new)));
        List<int[]> found = new ArrayList<>();
        while (m.find()) found.add(new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))});
        // At least one landing is required, or the checks in each test would pass on nothing.
        assertFalse(found.isEmpty());
        return found;
    }

    @Test
    void rtpLandsOnGroundBetweenTheRadiiAndNeverOnLava() {
        for (int[] p : landings("Rho")) {
            double distance = Math.hypot(p[0], p[2]);
            // The bounds allow one block of rounding around the 500 and 5000 defaults. For
            // example, block 353, 353 gives about 499.2, which passes the > 499 check. Every
            // landing must be at y 64 and outside the quadrant where both x and z are negative.
            assertTrue(p[1] == 64 && !(p[0] < 0 && p[2] < 0) && distance > 499 && distance < 5001, p[0] + ", " + p[2]);
        }
    }

    @Test
    void rtpNeverPassesTheBorder() throws Exception {
        // Both radii lie beyond 5000, yet every landing must stay within ±5000 on x and z.
        withConfig(config -> {
            config.getAsJsonObject("rtp").addProperty("minRadius", 6000);
            config.getAsJsonObject("rtp").addProperty("maxRadius", 7000);
        }, () -> landings("Sig").forEach(p -> assertTrue(Math.abs(p[0]) <= 5000 && Math.abs(p[2]) <= 5000, p[0] + ", " + p[2])));
    }

    @Test
    void rtpSkipsExcludedBiomesAndStructures() throws Exception {
        // With desert and plains villages excluded, every landing is expected to have x and z both
        // zero or more.
        withConfig(config -> {
            config.getAsJsonObject("rtp").add("excludedBiomes", JsonParser.parseString("[\"minecraft:desert\"]"));
            config.getAsJsonObject("rtp").add("excludedStructures", JsonParser.parseString("[\"minecraft:village_plains\"]"));
        }, () -> landings("Tau").forEach(p -> assertTrue(p[0] >= 0 && p[2] >= 0, p[0] + ", " + p[2])));
    }

    @Test
    void anItemCostIsPaidOrRefusedAndNothingIsTakenWithoutASpot() throws Exception {
        withConfig(config -> config.getAsJsonObject("rtp").add("cost",
                JsonParser.parseString("{\"enabled\": true, \"type\": \"item\", \"itemId\": \"minecraft:emerald\", \"itemCount\": 2}")), () -> {
            // Three emeralds pay for one two-emerald /rtp and leave one. The second /rtp is
            // refused, and that one emerald remains.
            String out = run("join Cy", "give Cy emerald 3", "Cy /rtp", "inv Cy", "Cy /rtp", "inv Cy");
            assertPrinted(out, "for 2x minecraft:emerald.", "[Server] slot 0: 1 minecraft:emerald\n[Cy] error: RTP costs 2x minecraft:emerald and you don't have enough.\n[Server] slot 0: 1 minecraft:emerald");
        });
        withConfig(config -> {
            // With zero attempts the search fails at once. The single emerald is kept, so nothing
            // is charged without a spot.
            config.getAsJsonObject("rtp").addProperty("maxAttempts", 0);
            config.getAsJsonObject("rtp").add("cost", JsonParser.parseString("{\"enabled\": true, \"itemId\": \"emerald\", \"itemCount\": 1}"));
        }, () -> assertPrinted(run("Cy /rtp", "inv Cy"), "[Cy] error: Couldn't find a safe spot to teleport to. Try again.\n[Server] slot 0: 1 minecraft:emerald"));
    }

    @Test
    void anXpCostTakesTheLevels() throws Exception {
        // Seven levels pay for one five-level /rtp and leave two, so the second /rtp is refused.
        withConfig(config -> config.getAsJsonObject("rtp").add("cost", JsonParser.parseString("{\"enabled\": true, \"type\": \"xp_levels\", \"xpLevels\": 5}")),
                () -> assertPrinted(run("join Xu", "xp Xu 7", "Xu /rtp", "Xu /rtp"), "for 5 XP levels.", "[Xu] error: RTP costs 5 XP levels and you don't have enough."));
    }
}
