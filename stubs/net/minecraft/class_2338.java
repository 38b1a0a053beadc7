// Stand-in for Minecraft's BlockPos (class_2338), so the mod runs without the game.
package net.minecraft;

/** method_10263, method_10264, method_10260 are getX, getY, getZ. */
public record class_2338(int method_10263, int method_10264, int method_10260) {
}
