// Stand-in for Minecraft's CommandRegistryAccess (class_7157); the mod reads none of it, so the mod runs without the game.
package net.minecraft;

public interface class_7157 {
}
