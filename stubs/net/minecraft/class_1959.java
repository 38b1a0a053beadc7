// Stand-in for Minecraft's Biome (class_1959), so the mod runs without the game.
package net.minecraft;

public final class class_1959 {
}
