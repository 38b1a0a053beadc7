// Stand-in for Minecraft's DamageSource (class_1282), so the mod runs without the game.
package net.minecraft;

/** method_5529 is getAttacker. */
public record class_1282(class_1297 method_5529) {
}
