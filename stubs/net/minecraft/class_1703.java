// Stand-in for Minecraft's ScreenHandler (class_1703), so the mod runs without the game.
package net.minecraft;

public abstract class class_1703 {
    public final int field_7763;

    /**
     * The type is dropped here; Minecraft's ScreenHandler keeps it.
     */
    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    /** onSlotClick */
    public abstract void method_7593(int slot, int button, class_1713 actionType, class_1657 player);

    /** canUse */
    public abstract boolean method_7597(class_1657 player);
}
