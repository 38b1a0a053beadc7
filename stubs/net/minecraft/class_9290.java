// Stand-in for Minecraft's LoreComponent (class_9290), so the mod runs without the game.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
