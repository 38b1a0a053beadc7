// Stand-in for Minecraft's ClickEvent (class_2558), so the mod runs without the game.
package net.minecraft;

public interface class_2558 {
    /** RunCommand */
    record class_10609(String command) implements class_2558 {
    }
}
