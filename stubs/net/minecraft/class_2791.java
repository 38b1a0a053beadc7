// Stand-in for Minecraft's Chunk (class_2791), so the mod runs without the game.
package net.minecraft;

import java.util.Map;

public abstract class class_2791 {
    private final Map<class_3195, class_3449> structureStarts;

    protected class_2791(Map<class_3195, class_3449> structureStarts) {
        this.structureStarts = structureStarts;
    }

    public class_3449 method_12181(class_3195 structure) {
        return structureStarts.get(structure);
    }
}
