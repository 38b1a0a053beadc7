// Stand-in for Minecraft's Heightmap (class_2902), so the mod runs without the game.
package net.minecraft;

public final class class_2902 {
    private class_2902() {}

    /** Heightmap.Type; field_13203 is MOTION_BLOCKING_NO_LEAVES. */
    public enum class_2903 {
        field_13203
    }
}
