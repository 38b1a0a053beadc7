// Stand-in for Minecraft's SlotActionType (class_1713), so the mod runs without the game.
package net.minecraft;

/** field_7790 PICKUP, field_7794 QUICK_MOVE. */
public enum class_1713 {
    /**
     * Only two of Minecraft's seven action types exist here.
     */
    field_7790, field_7794
}
