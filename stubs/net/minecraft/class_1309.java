// Stand-in for Minecraft's LivingEntity (class_1309), so the mod runs without the game.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private float health = 20;

    public class_1309(String name, UUID uuid, class_3218 world) {
        super(name, uuid, world);
    }

    /** damage: a hit of zero or less counts as fully blocked. At zero health the entity dies and respawns healed. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        float taken = Math.max(0, amount);
        health -= taken;
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, amount <= 0);
        // Unlike the game, death here restores full health in place, with no move to a respawn
        // point.
        if (health <= 0) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            System.out.println("[Server] " + method_5477().getString() + " died");
            health = 20;
        }
        return taken > 0;
    }
}
