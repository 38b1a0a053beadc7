/*
 * Drives the one shared test server with console lines, then checks what it printed and the config
 * file it wrote. The first test reads the default config and the command suggestions offered to a
 * high-level op. The other tests cover the one-time welcome on first join, setting a spawn and
 * teleporting to it, and what happens when the spawn or its world is missing. State such as the
 * set spawn carries from test to test because every test runs on the same server, while withConfig
 * puts the file back after its body.
 */
package com.gallatec;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.config;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.withConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;

class SpawnAndJoinTest {
    @Test
    void startWritesTheDefaultsAndRegistersEveryCommand() throws Exception {
        assertPrinted(config(), "\"maxHomes\": 10", "\"combatSeconds\": 20", "\"requestExpirySeconds\": 60", "\"maxAttempts\": 20",
                "\"spawnset\": \"gamemasters\"", "\"rulesTitle\": \"Server Rules\"");
        // The op level is raised so that commands with a permission requirement, such as spawnset,
        // also appear in the suggestion list.
        assertPrinted(run("join Opal", "op Opal 4", "tab Opal /"), "[Opal] suggestions: delhome, gallatec, home, homeicon, renamehome, "
                + "rtp, rules, sethome, spawn, spawnset, tpa, tpaccept, tpdeny\n");
    }

    @Test
    void aFirstJoinIsWelcomedOnceAndTakenToTheSpawn() {
        String out = run("join Sol", "op Sol 2", "tp Sol 40 64 40", "Sol /spawnset", "join Newt", "where Newt", "leave Newt", "join Newt");
        // On his first join Newt is placed at the spawn Sol just set, 40, 64, 40.
        assertPrinted(out, "[Newt] Type /rules to read the server rules", "[Server] Newt is in minecraft:overworld at 40.0, 64.0, 40.0");
        // Splitting with limit -1 gives one more piece than there are matches, so a length of 2
        // means the welcome appeared exactly once, although Newt joined twice.
        assertEquals(2, out.split("Welcome to the server, Newt!", -1).length, out);
    }

    @Test
    void spawnsetNeedsGamemastersAndSpawnGoesThere() {
        // The first spawnset comes before the op and fails as an unknown command. The nether
        // teleport then shows that /spawn brings a player back across worlds.
        String out = run("join Pia", "Pia /spawnset", "op Pia 2", "tp Pia 30 64 30", "Pia /spawnset",
                "tp Pia 900 64 900 minecraft:the_nether", "Pia /spawn", "where Pia");
        assertPrinted(out, "[Pia] error: Unknown or incomplete command", "[Pia] Spawn set to 30.0, 64.0, 30.0 in minecraft:overworld.",
                "[Pia] Teleported to spawn.", "[Server] Pia is in minecraft:overworld at 30.0, 64.0, 30.0");
    }

    @Test
    void withoutASpawnOrItsWorldNobodyIsMoved() throws Exception {
        withConfig(config -> config.remove("spawn"), () -> assertPrinted(run("join Uma", "where Uma", "Uma /spawn"),
                "[Server] Uma is in minecraft:overworld at 0.5, 64.0, 0.5\n[Server] Uma is", "[Uma] error: No spawn has been set yet."));
        // The spawn now points at minecraft:the_end, a world this server lacks according to the
        // expected error. Vel is a new name, so his first join also stays at the default position.
        withConfig(config -> config.add("spawn", JsonParser.parseString("{\"world\": \"minecraft:the_end\", \"x\": 1, \"y\": 64, \"z\": 1}")),
                () -> assertPrinted(run("Uma /spawn", "join Vel", "where Vel"), "[Uma] error: That spawn's world no longer exists.",
                        "[Server] Vel is in minecraft:overworld at 0.5, 64.0, 0.5\n[Server] Vel is"));
    }
}
