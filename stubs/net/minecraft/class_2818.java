// Stand-in for Minecraft's WorldChunk (class_2818), so the mod runs without the game.
package net.minecraft;

import java.util.Map;

public class class_2818 extends class_2791 {
    public class_2818(Map<class_3195, class_3449> structureStarts) {
        super(structureStarts);
    }
}
