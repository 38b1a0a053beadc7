// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244), so the mod runs without the game.
package net.minecraft;

/** method_32311 is getPlayer. */
public record class_3244(class_3222 method_32311) {
}
