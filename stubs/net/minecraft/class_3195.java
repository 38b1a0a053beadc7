// Stand-in for Minecraft's Structure (class_3195), so the mod runs without the game.
package net.minecraft;

public class class_3195 {
}
