// Stand-in for Minecraft's DynamicRegistryManager (class_5455), so the mod runs without the game.
package net.minecraft;

public interface class_5455 {
    <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> registry);
}
