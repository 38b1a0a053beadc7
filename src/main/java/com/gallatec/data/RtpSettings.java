package com.gallatec.data;

import java.util.ArrayList;
import java.util.List;

public class RtpSettings {
    /**
     * Landing distance from 0, 0, in blocks.
     */
    public int minRadius = 500;
    /**
     * Also measured from 0, 0.
     */
    public int maxRadius = 5000;
    /**
     * At 0 there are no tries, so /rtp reports that no safe spot was found.
     */
    public int maxAttempts = 20;
    /**
     * Ids such as "minecraft:desert" or "minecraft:village_plains" that are never landed in.
     */
    public List<String> excludedBiomes = new ArrayList<>();
    public List<String> excludedStructures = new ArrayList<>();
    public RtpCost cost = new RtpCost();
}
