// Stand-in for Minecraft's StructureStart (class_3449), so the mod runs without the game.
package net.minecraft;

public class class_3449 {
}
