// Stand-in for Minecraft's Fluid (class_3611), so the mod runs without the game.
package net.minecraft;

public abstract class class_3611 {
}
