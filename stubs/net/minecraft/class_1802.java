// Stand-in for Minecraft's Items (class_1802), so the mod runs without the game.
package net.minecraft;

/**
 * Only six items are defined here, unlike Minecraft's full list.
 */
public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8162 = new class_1792("minecraft:air");
    public static final class_1792 field_8077 = new class_1792("minecraft:barrier");
    public static final class_1792 field_8581 = new class_1792("minecraft:lime_stained_glass_pane");
    public static final class_1792 field_8789 = new class_1792("minecraft:red_bed");
    public static final class_1792 field_8360 = new class_1792("minecraft:written_book");
    public static final class_1792 field_8687 = new class_1792("minecraft:emerald");
}
