// Stand-in for Minecraft's BlockState (class_2680), so the mod runs without the game.
package net.minecraft;

import java.util.Set;

public record class_2680(String block) {
    public boolean method_26215() {
        return block.equals("minecraft:air");
    }

    public class_3610 method_26227() {
        return new class_3610(block.equals("minecraft:lava") ? Set.of(class_3486.field_15518) : Set.of());
    }
}
