// Stand-in for Minecraft's ServerCommandSource (class_2168), so the mod runs without the game.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** method_9211 is getServer, method_44023 getPlayer (null for the console). */
public record class_2168(MinecraftServer method_9211, class_3222 method_44023) implements class_2172 {
    public void method_9213(class_2561 message) {
        // Printed to the console, not sent to the player as in Minecraft.
        System.out.println("[" + (method_44023 == null ? "Server" : method_44023.method_5477().getString()) + "] error: " + message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (method_44023 != null) method_44023.method_7353(feedback.get(), false);
        else System.out.println("[Server] " + feedback.get().getString());
    }

    /** The console holds every level. */
    public boolean method_9259(int level) {
        return method_44023 == null || method_44023.permissionLevel >= level;
    }
}
