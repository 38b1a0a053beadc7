// Stand-in for Minecraft's FluidTags (class_3486), so the mod runs without the game.
package net.minecraft;

public final class class_3486 {
    private class_3486() {}

    public static final class_6862<class_3611> field_15518 = new class_6862<>(class_2960.method_60654("lava"));
}
