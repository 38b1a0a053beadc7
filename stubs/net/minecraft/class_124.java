// Stand-in for Minecraft's Formatting (class_124), so the mod runs without the game.
package net.minecraft;

/** field_1054 YELLOW, field_1060 GREEN, field_1061 RED, field_1080 GRAY. */
public enum class_124 {
    field_1054, field_1060, field_1061, field_1080
}
