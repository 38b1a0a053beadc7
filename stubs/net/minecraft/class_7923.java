// Stand-in for Minecraft's Registries (class_7923), so the mod runs without the game.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class class_7923 {
    private class_7923() {}

    private static final Map<String, class_1792> ITEMS = Stream.of(class_1802.field_8789, class_1802.field_8077,
                    class_1802.field_8581, class_1802.field_8360, class_1802.field_8687, new class_1792("minecraft:stone"),
                    new class_1792("minecraft:diamond"), new class_1792("minecraft:ender_chest"), new class_1792("minecraft:diamond_sword"))
            .collect(Collectors.toMap(Object::toString, Function.identity()));

    /**
     * Knows only these nine items, keyed by full id; Minecraft's item registry holds every item.
     */
    public static final class_2378<class_1792> field_41178 = id -> Optional.ofNullable(ITEMS.get(String.valueOf(id)));
}
