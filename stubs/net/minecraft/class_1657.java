// Stand-in for Minecraft's PlayerEntity (class_1657), so the mod runs without the game.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public int field_7520;
    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661();
    private int lastSyncId;

    public class_1657(String name, UUID uuid, class_3218 world) {
        super(name, uuid, world);
    }

    /** addExperienceLevels: the level never goes below zero. */
    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /**
     * Prints to standard output and ignores overlay, which in the game shows the text above the
     * hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + method_5477().getString() + "] " + message.getString());
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** openHandledScreen: replaces any open screen and prints the new one's title and filled slots. */
    public OptionalInt method_17355(class_3908 factory) {
        class_1703 handler = factory.createMenu(++lastSyncId, inventory, this);
        field_7512 = handler;
        String name = "[" + method_5477().getString() + "] ";
        if (handler instanceof class_1707 chest) {
            System.out.println(name + "screen: " + factory.method_5476().getString() + " (" + chest.method_17388() + " rows)");
            for (int i = 0; i < chest.method_7629().method_5439(); i++) {
                class_1799 stack = chest.method_7629().method_5438(i);
                if (!stack.method_7960()) System.out.println(name + "  slot " + i + ": " + stack);
            }
        }
        return OptionalInt.of(handler.field_7763);
    }

    /**
     * Sets the field to null, whereas the game falls back to the player's inventory handler.
     */
    public void method_7346() {
        field_7512 = null;
    }
}
