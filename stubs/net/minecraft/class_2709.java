// Stand-in for Minecraft's PositionFlag (class_2709); the mod passes none, so the mod runs without the game.
package net.minecraft;

public enum class_2709 {
}
