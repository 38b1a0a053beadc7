// Stand-in for Minecraft's Style (class_2583), so the mod runs without the game.
package net.minecraft;

/**
 * Keeps four properties; Minecraft's style also has bold, underline, font and others.
 */
public record class_2583(class_124 color, Boolean italic, class_2558 clickEvent, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, italic, clickEvent, hoverEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, italic, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, italic, clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, italic, clickEvent, hoverEvent);
    }
}
