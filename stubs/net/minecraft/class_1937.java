// Stand-in for Minecraft's World (class_1937): the flat stand-in world of DESIGN.md, so the mod runs without the game.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private static final int SURFACE_Y = 63;
    private static final class_3195 VILLAGE = new class_3195();
    private static final Map<String, class_3195> STRUCTURES = Map.of(
            "minecraft:village_plains", VILLAGE, "minecraft:desert_pyramid", new class_3195());

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final class_2784 border = new class_2784();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    private boolean isOverworld() {
        return key.method_29177().toString().equals("minecraft:overworld");
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_2784 method_8621() {
        return border;
    }

    /** Every chunk of the overworld's x < 0, z >= 0 quarter holds a village start. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        boolean village = isOverworld() && chunkX < 0 && chunkZ >= 0;
        return new class_2818(village ? Map.of(VILLAGE, new class_3449()) : Map.of());
    }

    public class_2791 method_22350(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** The y above the highest non-air block of the column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored and only y 79 down to the bottom is scanned; Minecraft
        // reads the chunk's heightmap of the named type.
        for (int y = SURFACE_Y + 16; y >= method_31607(); y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return method_31607();
    }

    public int method_31607() {
        return -64;
    }

    public class_2680 method_8320(class_2338 pos) {
        if (pos.method_10264() > SURFACE_Y || pos.method_10264() < method_31607()) return new class_2680("minecraft:air");
        if (!isOverworld()) return new class_2680("minecraft:stone");
        boolean lava = pos.method_10263() < 0 && pos.method_10260() < 0;
        return new class_2680(lava ? "minecraft:lava" : "minecraft:grass_block");
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        String biome = !isOverworld() ? "nether_wastes"
                : pos.method_10263() >= 0 && pos.method_10260() < 0 ? "desert" : "plains";
        return new class_6880.class_6883<>(new class_5321<>(class_2960.method_60654("worldgen/biome"), class_2960.method_60654(biome)), new class_1959());
    }

    /** Only the structure registry is held. */
    public class_5455 method_30349() {
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> registry) {
                // Any registry other than structures looks up as empty, whereas Minecraft's
                // registry manager throws for a registry it lacks; the structure registry here
                // holds two entries.
                return id -> Optional.ofNullable(registry.equals(class_7924.field_41246) ? (T) STRUCTURES.get(id.toString()) : null);
            }
        };
    }
}
