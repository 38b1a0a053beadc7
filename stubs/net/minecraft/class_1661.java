// Stand-in for Minecraft's PlayerInventory (class_1661), so the mod runs without the game.
package net.minecraft;

/** The 36 main slots of a player. */
public class class_1661 extends class_1277 {
    public class_1661() {
        super(36);
    }

    /** insertStack: adds to a stack of the same item and components, else fills the first empty slot. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 held = method_5438(i);
            if (!held.method_7960() && held.method_7909() == stack.method_7909() && held.components.equals(stack.components)) {
                // Counts are merged with no stack-size limit, unlike Minecraft's insertStack.
                held.count += stack.count;
                return true;
            }
        }
        for (int i = 0; i < method_5439(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack);
                return true;
            }
        }
        return false;
    }
}
