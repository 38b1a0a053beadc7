// Stand-in for Minecraft's ServerPlayerEntity (class_3222), so the mod runs without the game.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    /** Set by the stand-in server's "op" line, as the op list would. */
    public int permissionLevel;

    /** The UUID is derived from the name, as on an offline-mode server. */
    public class_3222(String name, class_3218 world) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), world);
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_2168 method_64396() {
        return new class_2168(world.method_8503(), this);
    }
}
