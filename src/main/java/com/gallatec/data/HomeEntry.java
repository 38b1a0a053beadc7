/*
 * Pairs a home's location with an icon item id, defaulting to a red bed.
 */
package com.gallatec.data;

public class HomeEntry {
    public Location location;
    public String icon = "minecraft:red_bed";

    public HomeEntry() {}

    public HomeEntry(Location location, String icon) {
        this.location = location;
        this.icon = icon;
    }
}
