/*
 * Scripts sessions through TestServer to cover saving homes and teleporting to them by name or
 * from the menu. It also covers deleting with confirmation, renaming, icons, tab suggestions, and
 * the cases that are refused.
 */
package com.gallatec;

import org.junit.jupiter.api.Test;

import static com.gallatec.TestServer.assertNotPrinted;
import static com.gallatec.TestServer.assertPrinted;
import static com.gallatec.TestServer.run;
import static com.gallatec.TestServer.uuid;
import static com.gallatec.TestServer.withConfig;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HomesTest {
    @Test
    void sethomeThenHomeGoesBackThere() {
        // The home is typed as "Base" and reported as 'base'. The teleport crosses from the nether
        // back to the overworld position where it was saved.
        String out = run("join Hana", "tp Hana 100 70 -20", "Hana /sethome Base", "tp Hana 5 64 5 minecraft:the_nether",
                "Hana /home base", "where Hana");
        assertPrinted(out, "[Hana] Home 'base' set.", "[Hana] Teleported to 'base'.",
                "[Server] Hana is in minecraft:overworld at 100.0, 70.0, -20.0");
    }

    @Test
    void menuListsHomesByNameAndClicksTeleportOrDelete() {
        // "zed" is set first but appears in slot 0 after "alpha", so the menu orders homes by
        // name. Two homes fit in one row.
        String out = run("join Mina", "tp Mina 10 64 10", "Mina /sethome zed", "tp Mina 20 64 20", "Mina /sethome alpha", "Mina /home");
        assertPrinted(out, "screen: Your Homes (1 rows)", "slot 0: 1 minecraft:red_bed {minecraft:custom_name=alpha",
                "slot 1: 1 minecraft:red_bed {minecraft:custom_name=zed");
        // A plain click on slot 1 teleports to zed's saved spot, 10, 64, 10.
        assertPrinted(run("click Mina 1", "where Mina"), "Teleported to 'zed'.", "at 10.0, 64.0, 10.0");
        // A right click opens the confirmation screen, and slot 3 cancels, leaving the home in
        // place.
        assertPrinted(run("Mina /home", "click Mina 0 right", "click Mina 3"), "screen: Delete home?", "Deletion cancelled. 'alpha' was not deleted.");
        // After a shift click, slot 5 confirms, and the home is then missing from the menu.
        assertPrinted(run("Mina /home", "click Mina 0 shift", "click Mina 5"), "[Mina] Deleted home 'alpha'.");
        assertNotPrinted(run("Mina /home"), "custom_name=alpha");
    }

    @Test
    void delhomeRemovesTheHome() {
        // "SHED" deletes 'shed', so names are matched without regard to case.
        assertPrinted(run("join Dora", "Dora /sethome Shed", "Dora /delhome SHED", "Dora /home shed"),
                "[Dora] Deleted home 'shed'.", "[Dora] error: You don't have a home named 'shed'.");
    }

    @Test
    void renamehomeNeverLandsOnATakenOrTheSameName() {
        // Renaming onto the taken 'b' is refused. 'A' counts as the same name as 'a'. After a→c,
        // /home a no longer finds anything.
        String out = run("join Remy", "Remy /sethome a", "Remy /sethome b", "Remy /renamehome a b", "Remy /renamehome a A",
                "Remy /renamehome a c", "Remy /home c", "Remy /home a");
        assertPrinted(out, "You already have a home named 'b'.", "'a' is already that home's name.", "Renamed home 'a' to 'c'.",
                "[Remy] Teleported to 'c'.", "[Remy] error: You don't have a home named 'a'.");
    }

    @Test
    void homeiconTakesKnownItemsOnlyAndAMovedHomeKeepsIt() throws Exception {
        // A bare "stone" is stored as minecraft:stone, while "ruby" is rejected. Re-setting 'base'
        // at 3, 64, 3 keeps the stone icon, and the lore shows the new world and block
        // coordinates.
        String out = run("join Ivy", "Ivy /sethome base", "Ivy /homeicon base minecraft:diamond_sword", "Ivy /homeicon base stone",
                "Ivy /homeicon base ruby", "tp Ivy 3 64 3", "Ivy /sethome base", "Ivy /home");
        assertPrinted(out, "Icon for 'base' set to minecraft:diamond_sword.", "Icon for 'base' set to minecraft:stone.",
                "[Ivy] error: 'ruby' isn't a known item id.",
                "slot 0: 1 minecraft:stone {minecraft:custom_name=base, minecraft:lore=class_9290[lines=[minecraft:overworld, 3, 64, 3");
        // A stored icon that is no valid id shows the default item.
        withConfig(config -> config.getAsJsonObject("playerHomes").getAsJsonObject(uuid("Ivy")).getAsJsonObject("base")
                        .addProperty("icon", "Not an id"),
                () -> assertPrinted(run("Ivy /home"), "slot 0: 1 minecraft:red_bed {minecraft:custom_name=base"));
    }

    @Test
    void homeNamesAreSuggestedFromWhatIsTyped() {
        // Suggestions are matched by prefix without regard to case ("M" gives mine) and listed by
        // name (farm, mine).
        assertPrinted(run("join Sam", "Sam /sethome mine", "Sam /sethome farm", "tab Sam /home ", "tab Sam /delhome M", "tab Sam /renamehome f"),
                "[Sam] suggestions: farm, mine", "[Sam] suggestions: mine\n", "[Sam] suggestions: farm\n");
    }

    @Test
    void consoleNoHomesUnknownNamesAndTheLimitAreRefused() throws Exception {
        // A console /home is refused. A player with no homes and a player naming an unknown home
        // get different errors.
        assertPrinted(run("/home", "join Lim", "Lim /home", "Lim /home nowhere"), "[Server] error: Only players can use this command.",
                "[Lim] error: You don't have any homes yet.", "[Lim] error: You don't have a home named 'nowhere'.");
        // With a limit of 1, "two" is refused but setting "one" again succeeds, as the second
        // "Home 'one' set." after the first shows.
        withConfig(config -> config.addProperty("maxHomes", 1), () -> {
            String out = run("Lim /sethome one", "Lim /sethome two", "Lim /sethome one");
            assertPrinted(out, "[Lim] error: You already have the maximum of 1 homes.");
            assertTrue(out.indexOf("Home 'one' set.") < out.lastIndexOf("Home 'one' set."), out);
        });
    }

    @Test
    void aHomeInAWorldThatIsGoneIsRefused() throws Exception {
        // The stored world is changed to an id this server doesn't have, so /home refuses instead
        // of teleporting.
        run("join Gus", "Gus /sethome lost");
        withConfig(config -> config.getAsJsonObject("playerHomes").getAsJsonObject(uuid("Gus")).getAsJsonObject("lost")
                        .getAsJsonObject("location").addProperty("world", "minecraft:the_end"),
                () -> assertPrinted(run("Gus /home lost"), "[Gus] error: That home's world no longer exists."));
    }
}
