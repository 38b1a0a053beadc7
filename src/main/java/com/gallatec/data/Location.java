package com.gallatec.data;

/**
 * Public fields and a no-arg constructor let it be read back from the JSON config.
 */
public class Location {
    /**
     * The world's id, e.g. "minecraft:overworld"; resolved again on every teleport.
     */
    public String world;
    public double x, y, z;
    public float yaw, pitch;

    public Location() {}

    public Location(String world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
