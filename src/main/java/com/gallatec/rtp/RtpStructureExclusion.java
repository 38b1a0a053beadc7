package com.gallatec.rtp;

import com.gallatec.data.RtpSettings;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3449;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/** Checks whether a block position lies in a chunk holding an excluded structure. */
final class RtpStructureExclusion {

    private RtpStructureExclusion() {}

    /**
     * Returns true if the chunk containing pos holds the start of any
     * configured excluded structure.
     */
    static boolean isExcluded(class_3218 world, class_2338 pos, RtpSettings settings) {
        // An empty list skips the chunk and registry lookups.
        if (settings.excludedStructures.isEmpty()) return false;

        class_2791 chunk = world.method_22350(pos);
        class_2378<class_3195> registry =
                world.method_30349().method_30530(class_7924.field_41246);

        for (String id : settings.excludedStructures) {
            // Unknown structure ids are skipped rather than failing the check.
            class_6880.class_6883<class_3195> entry = registry.method_10223(class_2960.method_60654(id)).orElse(null);
            if (entry == null) continue;

            class_3449 start = chunk.method_12181(entry.comp_349());
            // Only a start recorded in this chunk matches. A structure that starts in a
            // neighbouring chunk is missed, even if it reaches pos.
            if (start != null) return true;
        }
        return false;
    }
}
