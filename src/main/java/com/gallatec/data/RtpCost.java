/*
 * Holds an optional cost setting, off by default: items or levels.
 */
package com.gallatec.data;

public class RtpCost {
    public boolean enabled = false;
    public String type = "item";
    public String itemId = "minecraft:emerald";
    public int itemCount = 1;
    public int xpLevels = 5;
}
