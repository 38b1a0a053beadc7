// Stand-in for Minecraft's Entity (class_1297), so the mod runs without the game.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private final String name;
    private final UUID uuid;
    class_3218 world;
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(String name, UUID uuid, class_3218 world) {
        this.name = name;
        this.uuid = uuid;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /** teleport: moves the entity, across worlds too. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        // Always returns true and ignores flags and resetCamera. In the game, the flags make
        // coordinates relative and a teleport can fail.
        return true;
    }
}
