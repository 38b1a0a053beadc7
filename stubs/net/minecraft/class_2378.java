// Stand-in for Minecraft's Registry (class_2378), so the mod runs without the game.
package net.minecraft;

import java.util.Optional;

@FunctionalInterface
public interface class_2378<T> {
    Optional<T> method_17966(class_2960 id);

    default Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return method_17966(id).map(value -> new class_6880.class_6883<>(null, value));
    }
}
