/*
 * Samples random points in a ring centred on x = 0, z = 0 and returns the first whose surface
 * column passes every filter, giving up after settings.maxAttempts tries. Filters run from
 * cheapest to costliest: a position test, a chunk load with a heightmap read, the ground block,
 * the biome, then RtpStructureExclusion.
 */
package com.gallatec.rtp;

import com.gallatec.data.RtpSettings;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_6880;

/** Finds a random safe, biome-allowed location in the given world. */
public final class RtpLocationFinder {

    private static final Random RANDOM = new Random();

    private RtpLocationFinder() {}

    /**
     * Attempts up to maxAttempts times to find a valid location.
     * Returns empty if none found.
     */
    public static Optional<class_2338> find(class_3218 world, RtpSettings settings) {
        // A maxAttempts of zero or less returns empty at once.
        for (int attempt = 0; attempt < settings.maxAttempts; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2.0;
            // Distance is uniform between the radii: min 100, max 500 and a draw of 0.5 give 300.
            double dist  = settings.minRadius +
                    RANDOM.nextDouble() * (settings.maxRadius - settings.minRadius);

            // An angle of 0 at distance 300 rounds to x = 300, z = 0.
            int x = (int) Math.round(Math.cos(angle) * dist);
            int z = (int) Math.round(Math.sin(angle) * dist);

            // Rejected before the chunk load, so failing points cost no chunk load.
            if (!world.method_8621().method_11952(new class_2338(x, 64, z))) continue;

            // Ensure chunk is loaded so the heightmap/column is queryable.
            world.method_8497(x >> 4, z >> 4);

            int topY = world.method_8624(class_2902.class_2903.field_13203, x, z);
            // Skips columns whose top is within one block of the method_31607 floor value.
            if (topY <= world.method_31607() + 1) continue;

            class_2338 ground = new class_2338(x, topY - 1, z);
            class_2680 groundState = world.method_8320(ground);
            if (groundState.method_26215() || groundState.method_26227().method_15767(class_3486.field_15518)) continue;

            class_2338 standPos = new class_2338(x, topY, z);
            if (isExcludedBiome(world, standPos, settings)) continue;

            if (RtpStructureExclusion.isExcluded(world, standPos, settings)) continue;

            return Optional.of(standPos);
        }
        return Optional.empty();
    }

    private static boolean isExcludedBiome(class_3218 world, class_2338 pos, RtpSettings settings) {
        if (settings.excludedBiomes.isEmpty()) return false;
        class_6880<class_1959> entry = world.method_23753(pos);
        return entry.method_40230().map(key ->
                settings.excludedBiomes.contains(key.method_29177().toString())
        ).orElse(false);
    }
}
