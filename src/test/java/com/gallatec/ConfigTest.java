/*
 * Checks the /rules book built from the default config. It also checks that /gallatec reload is
 * limited by permission and picks up edited rules, welcome text and permission tiers. Finally, it
 * checks that missing, empty or zero values fall back to their defaults while given entries are
 * kept.
 */
package com.gallatec;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import static com.gallatec.GallaTecMod.DATA;
import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.withConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigTest {
    @Test
    void rulesGivesTheConfiguredBook() {
        String out = run("join Rue", "Rue /rules", "inv Rue");
        assertPrinted(out, "[Rue] You've been given the rules book.", "1 minecraft:written_book {minecraft:written_book_content=class_9302[title=class_9262[raw=Server Rules",
                "author=Staff", "raw=Rule 1: Be respectful.", "raw=Thanks for reading!", "resolved=true");
        // Splitting on the raw marker gives one more part than there are matches, so 8 parts means
        // 7 entries: the title plus six pages.
        assertEquals(8, out.split("class_9262\\[raw=", -1).length, out);
    }

    @Test
    void reloadAppliesEditedRulesWelcomeAndTiers() throws Exception {
        // Before "op Xan 2" the reload command is unknown to Xan; after it, the reload succeeds.
        assertPrinted(run("join Xan", "Xan /gallatec reload", "op Xan 2", "Xan /gallatec reload"),
                "[Xan] error: Unknown or incomplete command", "[Xan] GallaTec config reloaded.");
        // The expected lines pin the order. The welcome message uses the edited text with the
        // player's name filled in. /rules is refused before Wes is given op 3, the reload line
        // follows, and the later book has only the one edited page.
        withConfig(config -> {
            config.add("rulesPages", JsonParser.parseString("[\"Be kind.\"]"));
            config.add("welcomeMessage", JsonParser.parseString("[\"Hi {player}\"]"));
            config.getAsJsonObject("commandPermissions").addProperty("rules", "Admins");
            config.getAsJsonObject("commandPermissions").addProperty("gallatec", "nobody");
        }, () -> assertPrinted(run("join Wes", "Wes /rules", "Wes /gallatec reload", "op Wes 3", "Wes /rules", "inv Wes"), "[Wes] Hi Wes\n",
                "[Wes] error: Unknown or incomplete command\n[Wes] GallaTec config reloaded.", "pages=[class_9262[raw=Be kind., filtered=Optional.empty]]"));
    }

    /**
     * maxHomes 0 falls back to 10. The empty welcome and rules lists fall back to their 2 and 6
     * default lines. The removed tpa section gives 60 seconds. A partial commandPermissions keeps
     * "rules" as given and still has the default "spawnset" entry.
     */
    @Test
    void missingEmptyAndZeroValuesKeepTheirDefaults() throws Exception {
        withConfig(config -> {
            config.remove("tpa");
            config.addProperty("maxHomes", 0);
            config.add("welcomeMessage", JsonParser.parseString("[]"));
            config.add("rulesPages", JsonParser.parseString("[]"));
            config.add("commandPermissions", JsonParser.parseString("{\"rules\": \"owners\"}"));
        }, () -> {
            assertEquals(60, DATA.tpa.requestExpirySeconds);
            assertEquals(10, DATA.maxHomes);
            assertEquals(2, DATA.welcomeMessage.size());
            assertEquals(6, DATA.rulesPages.size());
            assertEquals("owners", DATA.commandPermissions.get("rules"));
            assertEquals("gamemasters", DATA.commandPermissions.get("spawnset"));
        });
    }
}
