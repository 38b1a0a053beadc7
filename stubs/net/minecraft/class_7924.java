// Stand-in for Minecraft's RegistryKeys (class_7924), so the mod runs without the game.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    private static final class_2960 ROOT = class_2960.method_60654("root");
    public static final class_5321<class_2378<class_1937>> field_41223 = new class_5321<>(ROOT, class_2960.method_60654("dimension"));
    public static final class_5321<class_2378<class_3195>> field_41246 = new class_5321<>(ROOT, class_2960.method_60654("worldgen/structure"));
}
