// Stand-in for Minecraft's WorldBorder (class_2784), centred on 0, 0, so the mod runs without the game.
package net.minecraft;

public class class_2784 {
    /**
     * Minecraft's default border is far wider.
     */
    private static final int RADIUS = 5000;

    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.method_10263()) <= RADIUS && Math.abs(pos.method_10260()) <= RADIUS;
    }
}
